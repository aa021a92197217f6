/*
 * Shows the details of a dispatched work order passed in through the launching Intent. onCreate
 * sets the layout, binds the view fields, sets the title, then initData reads the SendOrdersBean
 * extra and initView copies its values into the views, so initData must run before initView. The
 * supervisor rows and the complaint-owner rows become visible only for matching task types, and
 * the order status text and colour follow the deal status. Tapping a photo in the grid opens
 * PublicPhotoActivity with the whole image list and the tapped index.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.WorktaskDetailGVAdapter;
import com.jalmetec.mycommunity.bean.SendOrdersBean;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.PublicPhotoActivity;
import com.jalmetec.mycommunity.view.HomeGridView;

import java.util.ArrayList;

/**
 * 已派工单详情
 */
public class TaskDetail_AlreadySendOrdersActivity extends BaseActivity {
    private static final String TAG = "已派工单详情";
    /**
     * The order shown on this screen; set once in initData and read only by initView.
     */
    private SendOrdersBean sendOrdersBean;

    @Bind(R.id.tv_worktaskdetail_time)
    TextView tv_Time;                // 时间
    @Bind(R.id.tv_worktaskdetail_num)
    TextView tv_Num;                 // 工单编号
    @Bind(R.id.tv_worktaskdetail_type)
    TextView tv_Type;                // 类型
    @Bind(R.id.tv_worktaskdetail_title)
    TextView tv_Title;               // 标题
    @Bind(R.id.tv_worktaskdetail_content)
    TextView tv_Content;             // 内容
    @Bind(R.id.gv_worktaskdetail_photo)
    HomeGridView gv_Photo;         // 照片
    @Bind(R.id.tv_worktaskdetail_receiverperson)
    TextView tv_Receiverperson;      // 接单人
    @Bind(R.id.tv_worktaskdetail_supervisor)
    TextView tv_Supervisor;          // 监督人
    @Bind(R.id.ll_worktaskdetail_supervisor)
    LinearLayout ll_Supervisor;          // 监督人布局
    @Bind(R.id.tv_worktaskdetail_orderstatus)
    TextView tv_Orderstatus;         // 工单状态
    @Bind(R.id.v_line)
    View vLine;                      // 这是一条线   只有绿化工单才显示
    @Bind(R.id.activity_worktask_detail)
    LinearLayout activityWorktaskDetail;
    @Bind(R.id.tv_worktaskdetail_name)
    TextView tvWorktaskdetailName;                               // 投诉工单 业主的名称
    @Bind(R.id.tv_worktaskdetail_owner_name)
    RelativeLayout tvWorktaskdetailOwnerName;                    // 投诉工单 业主名称布局，仅投诉工单显示
    @Bind(R.id.tv_worktaskdetail_phone)
    TextView tvWorktaskdetailPhone;                              // 投诉工单 业主的联系电话
    @Bind(R.id.tv_worktaskdetail_owner_phone)
    RelativeLayout tvWorktaskdetailOwnerPhone;                   // 投诉工单 业主电话布局，仅投诉工单显示
    @Bind(R.id.tv_worktaskdetail_address)
    TextView tvWorktaskdetailAddress;                            // 投诉工单 业主的地址
    @Bind(R.id.tv_worktaskdetail_owner_address)
    RelativeLayout tvWorktaskdetailOwnerAddress;                 // 投诉工单 业主地址布局，仅投诉工单显示

    /**
     * setContentView has to come before ButterKnife.bind, because binding looks views up in the
     * content layout, and both must come before initView, which writes to the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskdetail__alreadysendorders);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.work_task_detail_info_title));
        initData();
        initView();
    }

    /**
     * 获取传递过来的工单对象
     */
    private void initData() {
        // The caller must put a SendOrdersBean under the key "sendOrdersBean"; if it is missing
        // this field stays null and initView fails on its first call to the bean.
        sendOrdersBean = (SendOrdersBean) getIntent().getSerializableExtra("sendOrdersBean");
    }

    private void initView() {
        // Greening orders show the supervisor row and the separator line; for other types the code
        // leaves their visibility as the layout sets it.
        if (sendOrdersBean.getTaskType_Type().equals(WorkTask.WorkTaskType.GREENING)) {//如果是绿化工单
            ll_Supervisor.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        Log.i(TAG, "sendOrdersBean.getTaskType(): " + sendOrdersBean.getTaskType());
        // getTaskType is parsed as a number and the result unboxes for the comparison, so "3"
        // shows and fills the three complaint-owner rows, while a null or non-numeric value throws
        // NumberFormatException.
        if (Integer.valueOf(sendOrdersBean.getTaskType()) == 3){//If the task is a complaint task
            Log.i(TAG, "该条为投诉工单");
            tvWorktaskdetailOwnerName.setVisibility(View.VISIBLE);
            tvWorktaskdetailOwnerPhone.setVisibility(View.VISIBLE);
            tvWorktaskdetailOwnerAddress.setVisibility(View.VISIBLE);

            tvWorktaskdetailName.setText(sendOrdersBean.getOwnerName());
            tvWorktaskdetailPhone.setText(sendOrdersBean.getMobilePhone());
            tvWorktaskdetailAddress.setText(sendOrdersBean.getOwnerAddress());
        }
        tv_Time.setText(sendOrdersBean.getCreateTime_Format());
        tv_Num.setText(sendOrdersBean.getTaskNo());
        tv_Type.setText(sendOrdersBean.getTaskType_Type().getString());
        tv_Title.setText(sendOrdersBean.getTitle());
        tv_Content.setText(sendOrdersBean.getContent());
        tv_Receiverperson.setText(sendOrdersBean.getEmployeeName());
        tv_Supervisor.setText(sendOrdersBean.getControlUserName());
        // TextUtils.equals accepts null, so a missing status matches neither branch; "0" shows the
        // not-accepted label in red, "1" the accepted label in black, and any other value keeps
        // the layout's text and colour.
        String dealStatus = sendOrdersBean.getDealStatus();
        if (TextUtils.equals(dealStatus, "0")) {
            tv_Orderstatus.setText("未接单");
            tv_Orderstatus.setTextColor(getResources().getColor(R.color.MyRed));
        } else if (TextUtils.equals(dealStatus, "1")) {
            tv_Orderstatus.setText("已接单");
            tv_Orderstatus.setTextColor(getResources().getColor(R.color.black));
        }
        // The same list feeds the grid adapter and the click handler, so a tapped cell's position
        // is also its index in the list sent on; tapping the third photo sends position 2 together
        // with all images.
        final ArrayList<String> imagesList = sendOrdersBean.getImagesList();
        final WorktaskDetailGVAdapter adapter = new WorktaskDetailGVAdapter(imagesList);
        gv_Photo.setAdapter(adapter);
        gv_Photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                startActivity(new Intent(TaskDetail_AlreadySendOrdersActivity.this, PublicPhotoActivity.class)
                        .putExtra("position", position).putStringArrayListExtra("photoList", imagesList));
            }
        });
    }

}
