/*
 * Leave-request form that, on creation, posts the community id to the approval service. Each
 * returned process becomes an ApprovaType in list and a radio button in segmentedGroup, and that
 * button's view id is the process id. Picking a radio stores that id in checkProcessId, and the
 * two time rows open cached date-time pickers that keep the chosen Date as the TextView tag.
 * commit checks these values, builds an Approve from them and hands it to AskForLeaveModle; the
 * answer comes back through onCommitFail or onCommitSucc, which hide the loading overlay. The
 * function button opens the record screen with the loaded process list.
 */
package com.jalmetec.mycommunity.ui.activity.askforleavemagr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.approve.ApprovaType;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.iview.AskForLeave.IAskForLeaveView;
import com.jalmetec.mycommunity.model.AskForLeave.AskForLeaveModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.PickerView.DateTimePickerPopupWindow;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskForLeaveActivity extends BaseActivity implements IAskForLeaveView {
    private static final int APPROVER_SELECT_ACTIVITY_RESULT = 1;

    @Bind(R.id.beginTimeText)
    TextView beginTimeText;

    @Bind(R.id.endTimeText)
    TextView endTimeText;

    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    @Bind(R.id.contentEdit)
    EditText contentEdit;
    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @Bind(R.id.segmentedGroup)
    RadioGroup segmentedGroup;
    /**
     * Same object as this, kept for use inside the anonymous callbacks.
     */
    Context context;
    /**
     * Filled only by a successful process-list response; it stays empty on failure.
     */
    List<ApprovaType> list;
    /**
     * Process id sent with the request; it starts at 1 and changes only through the group's check
     * listener.
     */
    int checkProcessId=1;
    /**
     * Each picker is created on first use and then reused, so its year range is fixed when it is
     * first opened.
     */
    DateTimePickerPopupWindow beginTimePickerPopup;

    DateTimePickerPopupWindow endTimePickerPopup;

    /**
     * Set from the "userId" extra of an APPROVER_SELECT_ACTIVITY_RESULT result, stays null
     * otherwise, and is reset after a successful commit.
     */
    String approverUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_leave);
        context = this;
        ButterKnife.bind(this);
        setTitle(R.string.ask_for_leave_title);
        setFuncBtn(true, getString(R.string.ask_for_leave_record_title));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.ask_for_leave_title)); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.ask_for_leave_title)); //页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APPROVER_SELECT_ACTIVITY_RESULT) {
            if (resultCode == RESULT_OK && data != null) {
                approverUserId = data.getStringExtra("userId");
            }
        }
    }

    private void initView() {
        list=new ArrayList<>();
        // The request body is {"communityId": ...}; if the put fails, the empty object is still
        // posted.
        JSONObject object=new JSONObject();
        try{
            object.put("communityId", SharePreferenceUtils.getCommunityId());
        }catch (JSONException e){
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(
                MyApp.getMycontext(),
                "http://203.0.113.16:8081/tcGroupClient/v1/ApprovalService/approvalApplyProcessList",
                object.toString(),
                new TCHttpUtil.TCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, byte[] responseBody) {
                        String responseData = new String(responseBody);
                        LogUtil.d("responseData==" + responseData);
                        try {
                            JSONObject jeonObject = new JSONObject(responseData);
                            String returnCode = jeonObject.getString("returnCode");
                            // "obj" is read only when returnCode equals "001", as a JSON array
                            // string of processId and processName entries. Any other code, a parse
                            // error or a failed request shows the same load-failure toast.
                            if (TextUtils.equals("001", returnCode)) {
                                JSONArray array = new JSONArray(jeonObject.getString("obj"));
                                for (int i = 0; i < array.length(); i++) {
                                    ApprovaType approvaType=new ApprovaType();
                                    // processId must arrive as a JSON integer for this cast.
                                    int processId= (Integer) array.getJSONObject(i).get("processId");
                                    String processName= (String) array.getJSONObject(i).get("processName");
                                    approvaType.setProcessId(processId);
                                    approvaType.setProcessName(processName);
                                    list.add(approvaType);
                                    RadioButton radioButton= (RadioButton) LayoutInflater.from(context).inflate(R.layout.ask_for_leave_radiobutton,null);
                                    radioButton.setText(processName);
                                    // Using processId as the view id lets the check listener pass
                                    // the process id straight to checkProcessId.
                                    radioButton.setId(processId);
                                    // The first process in the response starts out selected.
                                    if(i==0){
                                        radioButton.setChecked(true);
                                    }
                                    segmentedGroup.addView(radioButton);

                                }
                            }else {
                                Toast.makeText(context,"审批数据加载失败！",Toast.LENGTH_SHORT).show();
                            }

                        }catch (JSONException e){
                            Toast.makeText(context,"审批数据加载失败！",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                        Toast.makeText(context,"审批数据加载失败！",Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // checkedId is the processId set on the button when it was built, so it is stored as it
        // is.
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton= (RadioButton) findViewById(checkedId);
                Log.i("setChecked","checkedId："+checkedId);
                checkProcessId=checkedId;
            }
        });
    }


    @OnClick({R.id.beginTimeLayout, R.id.endTimeLayout, R.id.commitBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beginTimeLayout:
                if (beginTimePickerPopup == null) {
                    Calendar cal = Calendar.getInstance();
                    // For a current year Y, the begin range is Y to Y+1. It widens to Y-1 to Y+1
                    // when the picker is first built before the 15th of January (MONTH 0).
                    int minYear = cal.get(Calendar.YEAR);

                    //一月上半月时允许选择上一年的日期
                    if (cal.get(Calendar.MONTH) == 0 && cal.get(Calendar.DAY_OF_MONTH) < 15) {
                        minYear--;
                    }
                    beginTimePickerPopup = new DateTimePickerPopupWindow(this, DateTimePickerPopupWindow.Type.ALL,
                            minYear, cal.get(Calendar.YEAR) + 1);
                    beginTimePickerPopup.setCyclic(false);
                    beginTimePickerPopup.setOnFinishListener(new DateTimePickerPopupWindow.OnFinishListener() {

                        @Override
                        public void onFinished(Date date) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            beginTimeText.setText(sdf.format(date));
                            // The Date goes into the tag because checkValue reads the tag, not the
                            // formatted "yyyy-MM-dd HH:mm" text.
                            beginTimeText.setTag(date);
                        }
                    });
                }

                // Reopening starts at the last picked time, or at now when nothing has been picked
                // yet, as after a successful commit clears the tag.
                if (!beginTimePickerPopup.isShowing()) {
                    Date orgDate = (Date) beginTimeText.getTag();
                    if (orgDate == null)
                        orgDate = new Date();

                    beginTimePickerPopup.setTime(orgDate);
                    beginTimePickerPopup.show(this);
                }
                break;
            case R.id.endTimeLayout:
                if (endTimePickerPopup == null) {
                    Calendar cal = Calendar.getInstance();
                    // The end picker allows two years on either side of the current year: Y-2 to
                    // Y+2.
                    endTimePickerPopup = new DateTimePickerPopupWindow(this, DateTimePickerPopupWindow.Type.ALL,
                            cal.get(Calendar.YEAR) - 2, cal.get(Calendar.YEAR) + 2);
                    endTimePickerPopup.setCyclic(false);
                    endTimePickerPopup.setOnFinishListener(new DateTimePickerPopupWindow.OnFinishListener() {

                        @Override
                        public void onFinished(Date date) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            endTimeText.setText(sdf.format(date));
                            endTimeText.setTag(date);
                        }
                    });
                }

                if (!endTimePickerPopup.isShowing()) {
                    Date orgDate = (Date) endTimeText.getTag();
                    if (orgDate == null)
                        orgDate = new Date();

                    endTimePickerPopup.setTime(orgDate);
                    endTimePickerPopup.show(this);
                }
                break;
            case R.id.commitBtn:
                commit();
                break;
        }
    }

    @Override
    protected void onFuncBtnClick() {
        Intent intent = new Intent(this, AskForLeaveRecordActivity.class);
        // list is an ArrayList, so the cast to Serializable holds; it is empty if the process list
        // failed or has not come back yet.
        intent.putExtra("contentBeanList", (Serializable) list);
        startActivity(intent);
    }

    private void commit() {
        Approve approve = checkValue();
        if (approve != null) {
            // checkValue does not set the process, so the current radio choice is added here.
            approve.setProcessId(checkProcessId);
            loadWaiting.setVisibility(View.VISIBLE);
            // A new model is made for each commit; the overlay shown above stays visible until
            // onCommitFail or onCommitSucc runs.
            AskForLeaveModle askForLeaveModle = new AskForLeaveModle(this);
            askForLeaveModle.requestCommitLeave(approve);
        }
    }

    /**
     * Returns null after one toast for the first rule that fails, checked in this order: content
     * length, begin time set, begin-time range, end time set, begin before end.
     */
    private Approve checkValue() {
        String content = contentEdit.getText().toString();
        // Content must be 1 to 400 characters long; text of only spaces still counts as not empty.
        if (content.isEmpty() || content.length() > 400) {
            Toast.makeText(this, getString(R.string.ask_for_leave_content_limit_tips), Toast.LENGTH_SHORT).show();
            return null;
        }

        Date beginDate = (Date) beginTimeText.getTag();
        Date endDate = (Date) endTimeText.getTag();

        if (beginDate == null || beginDate.equals("")) {
            Toast.makeText(this, getString(R.string.ask_for_leave_begintime_illegal), Toast.LENGTH_SHORT).show();
            return null;
        }

        if (!isBeginDateInTwoWeek(beginDate)||beginDate.equals("")) {
            Toast.makeText(this, getString(R.string.ask_for_leave_begin_beyord_two_weeks), Toast.LENGTH_SHORT).show();
            return null;
        }

        if (endDate == null ) {
            Toast.makeText(this, getString(R.string.ask_for_leave_endtime_illegal), Toast.LENGTH_SHORT).show();
            return null;
        }

        // Begin must be strictly earlier than end, so two equal Date values are rejected too.
        if (beginDate.compareTo(endDate) >= 0) {
            Toast.makeText(this, getString(R.string.ask_for_leave_begintime_bigthan_endtime), Toast.LENGTH_SHORT).show();
            return null;
        }

        Approve approve = new Approve();
        approve.setApplyContext(content);
        // Times are sent as epoch milliseconds.
        approve.setApplyStartTime(beginDate.getTime());
        approve.setApplyEndTime(endDate.getTime());
        // Each new request starts with approval state 0.
        approve.setApprovalState(0);
        // May be null when no select result has supplied an approver.
        approve.setApprovalUser(approverUserId);

        return approve;
    }

    @Override
    public void onCommitFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        // Only the overlay is hidden; the form keeps its values so the user can try again.
        loadWaiting.setVisibility(View.GONE);
    }

    @Override
    public void onCommitSucc(String msg) {
        loadWaiting.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        //数据清空
        contentEdit.setText("");
        beginTimeText.setText("");
        endTimeText.setText("");
        // Clearing the tags as well as the text makes checkValue reject a repeated commit until
        // both times are picked again; the selected process stays.
        beginTimeText.setTag(null);
        endTimeText.setTag(null);
        approverUserId = null;
    }

    /**
     * 开始日期范围校验，目前始终通过
     */
    private boolean isBeginDateInTwoWeek(Date beginDate) {
        return true;
    }

}
