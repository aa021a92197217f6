/*
 * Shows one leave application passed in the leaveInfo extra. Its content, begin time and end time
 * go straight into the text views, and a JSON request carrying the application's id fetches its
 * approval steps. The response handler builds a string array of heading and detail pairs and shows
 * it in the approverList ListView through showApproveList. Nothing is shown when the extra is
 * missing. A failed request or a returnCode other than "001" leaves the approval list empty.
 */
package com.jalmetec.mycommunity.ui.activity.askforleavemagr;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假详细信息
 */
public class AskForLeaveDetailInfoActivity extends BaseActivity {
    @Bind(R.id.contentText)
    TextView contentText;
    @Bind(R.id.beginTimeText)
    TextView beginTimeText;
    @Bind(R.id.endTimeText)
    TextView endTimeText;

    private String TAG = "AskForLeaveDetailInfoActivity";

    /**
     * Filled in pairs by the response handler: even slots hold the step heading, and odd slots
     * hold the state and remark text.
     */
    String data[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_leave_detail_info);
        ButterKnife.bind(this);

        setTitle(R.string.ask_for_leave_my_apply);
        // Lets long content scroll inside the text view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        //显示数据
        Approve detailData = (Approve)getIntent().getSerializableExtra("leaveInfo");
        showLeaveInfo(detailData);
    }

    /**
     * Builds a new ArrayAdapter over the given array on every call and sets it on approverList,
     * replacing any earlier adapter.
     */
    public void showApproveList(String[] data) {
        for (int i=0; i<data.length; i++) {
            Log.i(TAG, data[i]+"=========");
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data);
        ListView approverList = (ListView)this.findViewById(R.id.approverList);
        approverList.setAdapter(arrayAdapter);
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getResources().getString(R.string.ask_for_leave_my_apply));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getResources().getString(R.string.ask_for_leave_my_apply));
        MobclickAgent.onPause(this);
    }

    private void showLeaveInfo(Approve approve){
        // Without the extra, no request is sent and the text views keep their layout defaults.
        if (approve == null) {
            return;
        }
        final JSONObject me = new JSONObject();
        //调用审批人的方法接口，返回审批人名字
        try {
            // Only the application id is sent. If adding it throws a JSONException, the exception
            // is printed and the request still goes out without the id.
            me.put("id", approve.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.16:8081/tcGroupClient/v1/ApprovalService/initiatorNameDetails",
                me.toString(),
                new TCHttpUtil.TCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, byte[] responseBody) {
                        // Decodes the response body with the platform default charset.
                        String respStr = new String(responseBody);
                        JSONObject respObj;
                        try {
                            respObj = new JSONObject(respStr);
                            String errorCode = respObj.getString("returnCode");
                            Log.i(TAG, respObj.toString());

                            // Only returnCode "001" is handled; any other code leaves the list as
                            // it was.
                            if (TextUtils.equals(errorCode, "001")) {
                                new ArrayList<>();
                                //返回成功
                                String string = respObj.getString("obj");
                                // The obj value is read as a string and then parsed a second time
                                // into rec.
                                JSONObject rec = new JSONObject(string);

                                JSONArray rows = rec.getJSONArray("approvalExecuteVoList");
                                // Two slots per step: for 3 steps, data has 6 entries, j runs 0,
                                // 2, 4 and i reads rows 0, 1, 2.
                                data = new String[rows.length()*2];
                                int i=0;
                                for (int j=0; j<rows.length()*2; j=j+2) {
                                    JSONObject todo = rows.getJSONObject(i);
                                    data[j] = "审批流程";
                                    i += 1;

                                    String approvalState = "";
                                    // Maps approvalState codes 0, 1, 2, 4 and 5 to labels. Any
                                    // other code, including 3, falls back to the same label as 0.
                                    switch (Integer.valueOf(todo.getString("approvalState"))) {
                                        case 0:
                                            approvalState = "待审批";
                                            break;
                                        case 1:
                                            approvalState = "同意";
                                            break;
                                        case 2:
                                            approvalState = "驳回";
                                            break;
                                        case 4:
                                            approvalState = "完成";
                                            break;
                                        case 5:
                                            approvalState = "驳回完成";
                                            break;
                                        default:
                                            approvalState = "待审批";
                                    }

                                    String approvalName = todo.getString("approvalName");
                                    if (approvalName.equals("null") || approvalName == null || approvalName.isEmpty()) {
                                        approvalName = "";
                                    }

                                    String approvalRemark = todo.getString("approvalRemark");
                                    boolean flag = false;
                                    // A missing remark is replaced by a placeholder and also sets
                                    // flag, which drops the approver line below.
                                    if (approvalRemark.equals("null") || approvalRemark == null || approvalRemark.isEmpty()) {
                                        approvalRemark = "暂无";
                                        flag = true;
                                    }


                                    Log.i(TAG, "=========" + j);
                                    int approvalState2 = Integer.valueOf(todo.getString("approvalState"));
                                    // For states 4 and 5, or for a step with no remark, only the
                                    // state and remark are shown; other steps also show the
                                    // approver name.
                                    if (approvalState2 == 5 || approvalState2 == 4 || flag == true) {
                                        data[j+1] = "审批状态：" + approvalState + "\n" +
                                                "审批意见：" + approvalRemark ;
                                        // The list is rebound after every step with the array
                                        // filled so far, so the last call shows all the pairs.
                                        showApproveList(data);
                                    } else {
                                        data[j+1] = "审批状态：" + approvalState + "\n" +
                                                "审批意见：" + approvalRemark + "\n" +
                                                "审批人    ：" + approvalName;
                                        showApproveList(data);
                                    }


                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Failures are ignored; the basic fields below are still set.
                    @Override
                    public void onFailure(int statusCode, byte[] errorResponse, Throwable e) {
                    }
                }
        );


        // These fields are set from the Approve object whatever the outcome of the request.
        if(approve != null){
            contentText.setText(approve.getApplyContext());
            beginTimeText.setText(approve.getLeaveStartFormat());
            endTimeText.setText(approve.getLeaveEndFormat());

        }

    }
}
