/*
 * Shows a work task that has not been dispatched yet and dispatches it. The task comes from the
 * launching intent as a serialized SendOrdersBean. The user picks a receiver and, for greening
 * tasks, a supervisor in ReceiverOrdersPersonActivity; the chosen user ids come back through
 * onActivityResult and are kept in two string fields. onViewClicked validates those fields before
 * handing everything to SendOrdersModle, which is built with this activity as its ISendOrdersView.
 * Both callbacks close the loading dialog, and only success returns WEIPAIDAN_RESULTCODE to the
 * caller and finishes.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.WorktaskDetailGVAdapter;
import com.jalmetec.mycommunity.bean.ReceiverOrdersPersonBean;
import com.jalmetec.mycommunity.bean.SendOrdersBean;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.iview.WorkTask.sendorders.ISendOrdersView;
import com.jalmetec.mycommunity.model.WorkTask.sendorders.SendOrdersModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.PublicPhotoActivity;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.Toasts;
import com.jalmetec.mycommunity.view.HomeGridView;

import java.util.ArrayList;

/**
 * 未派单状态信息详情页面
 */
public class TaskDetail_NoSendOrdersActivity extends BaseActivity implements ISendOrdersView {


    /**
     * 选择接单人
     */
    public static final int RECEIVERORDERPERSON_REQUESTCODE = 0;
    /**
     * onActivityResult tells the two pickers apart by result code alone: 1 means a receiver came
     * back and 3 a supervisor. Both differ from RESULT_OK (-1) and RESULT_CANCELED (0), so a
     * cancelled picker matches neither branch.
     */
    public static final int RECEIVERORDERPERSON_RESULTCODE = 1;
    /**
     * Sent back to this activity's own caller after a successful dispatch. It shares the value 1
     * with RECEIVERORDERPERSON_RESULTCODE but is used in the opposite direction.
     */
    public static final int WEIPAIDAN_RESULTCODE = 1;
    public static final int SUPERVISOR_REQUESTCODE = 2;
    /**
     * Also passed as the request code when the supervisor picker is launched.
     */
    public static final int SUPERVISOR_RESULTCODE = 3;

    @Bind(R.id.tv_worktaskdetail_time)
    TextView tv_Time;
    @Bind(R.id.tv_worktaskdetail_num)
    TextView tv_Num;
    @Bind(R.id.tv_worktaskdetail_type)
    TextView tv_Type;
    @Bind(R.id.tv_worktaskdetail_title)
    TextView tv_Title;
    @Bind(R.id.tv_worktaskdetail_content)
    TextView tv_Content;
    @Bind(R.id.gv_worktaskdetail_photo)
    HomeGridView gv_Photo;
    @Bind(R.id.tv_worktaskdetail_receiverperson)
    TextView tv_Receiverperson;
    @Bind(R.id.tv_worktaskdetail_supervisor)
    TextView tv_Supervisor;
    @Bind(R.id.ll_worktaskdetail_supervisor)
    LinearLayout ll_Supervisor;
    @Bind(R.id.tv_worktaskdetail_name)
    TextView tvWorktaskdetailName;
    /**
     * The three owner_* ids are RelativeLayout rows whose visibility initView changes; the text
     * itself goes into tvWorktaskdetailName, tvWorktaskdetailPhone and tvWorktaskdetailAddress.
     */
    @Bind(R.id.tv_worktaskdetail_owner_name)
    RelativeLayout tvWorktaskdetailOwnerName;
    @Bind(R.id.tv_worktaskdetail_phone)
    TextView tvWorktaskdetailPhone;
    @Bind(R.id.tv_worktaskdetail_owner_phone)
    RelativeLayout tvWorktaskdetailOwnerPhone;
    @Bind(R.id.tv_worktaskdetail_address)
    TextView tvWorktaskdetailAddress;
    @Bind(R.id.tv_worktaskdetail_owner_address)
    RelativeLayout tvWorktaskdetailOwnerAddress;
    /**
     * Set once in initData and read by initView and the dispatch request; it must not be null, or
     * initView throws on its first access.
     */
    private SendOrdersBean sendOrdersBean;
    private SendOrdersModle sendOrdersModle;

    //是否是绿化工单，需要监督人
    private boolean isGreenWorkTask = false;

    //接单人
    private String receiverperson_userId = "";
    //监督人
    private String supervisor_userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskdetail__nosendorders);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initView, which writes to them.
        ButterKnife.bind(this);

        setTitle(getResources().getString(R.string.work_task_detail_info_title));

        // initData runs first because initView reads sendOrdersBean.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The "sendOrdersBean" extra key has to match what the launching activity puts in the
        // intent.
        sendOrdersBean = (SendOrdersBean) getIntent().getSerializableExtra("sendOrdersBean");

        sendOrdersModle = new SendOrdersModle(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {

        //判断是否是绿化工单
        if (sendOrdersBean.getTaskType_Type().equals(WorkTask.WorkTaskType.GREENING)) {
            // isGreenWorkTask turns on the supervisor checks in onViewClicked, and the supervisor
            // row becomes visible only here.
            isGreenWorkTask = true;
            ll_Supervisor.setVisibility(View.VISIBLE);
        }

        //工单类型为3时显示业主信息
        if(Integer.valueOf(sendOrdersBean.getTaskType())==3){
            // Integer.valueOf parses the task type string, so a non-numeric value throws
            // NumberFormatException; the result is unboxed for the comparison with 3.
            tvWorktaskdetailOwnerName.setVisibility(View.VISIBLE);
            tvWorktaskdetailOwnerPhone.setVisibility(View.VISIBLE);
            tvWorktaskdetailOwnerAddress.setVisibility(View.VISIBLE);

            tvWorktaskdetailName.setText(sendOrdersBean.getOwnerName());
            tvWorktaskdetailPhone.setText(sendOrdersBean.getMobilePhone());
            tvWorktaskdetailAddress.setText(sendOrdersBean.getOwnerAddress());
        }

        // These fields are filled for every task type, regardless of the two branches above.
        tv_Time.setText(sendOrdersBean.getCreateTime_Format());
        tv_Num.setText(sendOrdersBean.getTaskNo());
        tv_Type.setText(sendOrdersBean.getTaskType_Type().getString());
        tv_Title.setText(sendOrdersBean.getTitle());
        tv_Content.setText(sendOrdersBean.getContent());

        // The list is final so the click listener can capture it. The viewer receives the whole
        // list plus the tapped index; for example, tapping the third thumbnail sends position 2.
        final ArrayList<String> imagesList = sendOrdersBean.getImagesList();
        WorktaskDetailGVAdapter mAdapter = new WorktaskDetailGVAdapter(imagesList);
        gv_Photo.setAdapter(mAdapter);

        gv_Photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(TaskDetail_NoSendOrdersActivity.this, PublicPhotoActivity.class)
                        .putExtra("position", position)
                        .putStringArrayListExtra("photoList", imagesList));
            }
        });
    }

    @OnClick({R.id.tv_worktaskdetail_receiverperson, R.id.tv_worktaskdetail_supervisor, R.id.btn_worktaskdetail_sendorders})
    public void onViewClicked(View view) {
        // The binder routes all three clickable ids to this one method.
        switch (view.getId()) {
            case R.id.tv_worktaskdetail_receiverperson:
                //接单人
                Intent intent1 = new Intent(this, ReceiverOrdersPersonActivity.class);
                intent1.putExtra("isSupervisor", false);
                // Request code 0; the chosen person is read back in onActivityResult by result
                // code.
                startActivityForResult(intent1, RECEIVERORDERPERSON_REQUESTCODE);
                break;
            case R.id.tv_worktaskdetail_supervisor:
                //监督人
                Intent intent2 = new Intent(this, ReceiverOrdersPersonActivity.class);
                intent2.putExtra("isSupervisor", true);
                // The supervisor picker is launched with SUPERVISOR_RESULTCODE (3) as its request
                // code; onActivityResult does not read request codes.
                startActivityForResult(intent2, SUPERVISOR_RESULTCODE);
                break;
            case R.id.btn_worktaskdetail_sendorders:
                //派单

                //判断接单人是否已选
                if (TextUtils.isEmpty(receiverperson_userId)) {
                    // The checks run in order (receiver chosen, supervisor chosen for greening,
                    // the two differ), and the first one that fails shows a toast and returns
                    // without a request.
                    Toasts.showShort(this, "请选择接单人!");
                    return;
                }

                //判断监督人是否已选
                if (isGreenWorkTask && TextUtils.isEmpty(supervisor_userId)) {
                    Toasts.showShort(this, "请选择监督人!");
                    return;
                }

                LogUtil.i("receiverperson_userId==" + receiverperson_userId + "==supervisor_userId==" + supervisor_userId);

                //绿化工单时，监督人和接单人不能是同1人
                if (isGreenWorkTask
                        && TextUtils.equals(receiverperson_userId, supervisor_userId)) {
                    // For example, on a greening task where the same user id was picked in both
                    // pickers, dispatch stops here.
                    Toasts.showShort(this, "接单人和监督人不能为同一人!");
                    return;
                }
                // The dialog is shown before the request and closed by either onSendOrdersSuccess
                // or onSendOrdersError.
                showLoadingDialog(true);
                sendOrdersModle.requestData(sendOrdersBean, receiverperson_userId, supervisor_userId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is used without a null check, so a picker returning code 1 or 3 must also return an
        // intent carrying a "personBean" extra.
        if (resultCode == RECEIVERORDERPERSON_RESULTCODE) {
            ReceiverOrdersPersonBean personBean = (ReceiverOrdersPersonBean) data.getSerializableExtra("personBean");
            receiverperson_userId = personBean.getUserId();

            tv_Receiverperson.setText(personBean.getEmployeeName());
            // getDimension returns pixels, so COMPLEX_UNIT_PX applies the textsize_16px dimension
            // unchanged.
            tv_Receiverperson.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_16px));
        } else if (resultCode == SUPERVISOR_RESULTCODE) {
            ReceiverOrdersPersonBean personBean = (ReceiverOrdersPersonBean) data.getSerializableExtra("personBean");
            // Picking again overwrites the earlier id; only the latest choice is sent.
            supervisor_userId = personBean.getUserId();

            tv_Supervisor.setText(personBean.getEmployeeName());
            tv_Supervisor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_16px));
        }
    }

    @Override
    public void onSendOrdersSuccess() {
        closeLoadingDialog();
        // The returned intent is empty, so the caller learns only the result code 1.
        setResult(WEIPAIDAN_RESULTCODE, new Intent());
        finish();
    }

    @Override
    public void onSendOrdersError(String msg) {
        // The activity stays open with its selections kept, so the user can tap send again.
        closeLoadingDialog();
        Toasts.showShort(this, msg);
    }
}
