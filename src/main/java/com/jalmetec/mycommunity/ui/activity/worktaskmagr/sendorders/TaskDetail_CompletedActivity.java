/*
 * Shows the details of a finished work order. The task itself comes from the starting intent and
 * is shown at once, while the feedback and evaluations arrive through the IFeedDetailView
 * callbacks from FeedDetailModle. onCreate binds the views, then initData reads the task and
 * starts the request, then initView fills the task fields; initView depends on initData having set
 * sendOrdersBean. A successful callback fills the feedback section, shows the first evaluation's
 * rating and keeps the whole evaluation list, which a tap on the rating label passes on to
 * EvaluateContentActivity.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalmetec.mycommunity.bean.EvaluateVoBean;
import com.jalmetec.mycommunity.bean.FeedDetailBean;
import com.jalmetec.mycommunity.bean.SendOrdersBean;
import com.jalmetec.mycommunity.iview.WorkTask.sendorders.IFeedDetailView;
import com.jalmetec.mycommunity.model.WorkTask.sendorders.FeedDetailModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.PublicPhotoActivity;
import com.jalmetec.mycommunity.utils.Toasts;
import com.jalmetec.mycommunity.view.HomeGridView;
import com.jalmetec.mycommunity.view.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成的工单详情
 * 该页面没有处理弹框
 */
public class TaskDetail_CompletedActivity extends BaseActivity implements IFeedDetailView{

    @Bind(R.id.tv_wordtaskdetail_time)
    TextView tv_Time;
    @Bind(R.id.tv_wordtaskdetail_num)
    TextView tv_Num;
    @Bind(R.id.tv_wordtaskdetail_type)
    TextView tv_Type;
    @Bind(R.id.tv_wordtaskdetail_title)
    TextView tv_Title;
    @Bind(R.id.tv_wordtaskdetail_content)
    TextView tv_Content;
    @Bind(R.id.gv_wordtaskdetail_photo)
    HomeGridView gv_Photo;
    @Bind(R.id.tv_wordtaskdetail_feedbacktype)
    TextView tv_Feedbacktype;
    @Bind(R.id.tv_wordtaskdetail_feedbackname)
    TextView tv_Feedbackname;
    @Bind(R.id.tv_wordtaskdetail_feedbacktime)
    TextView tv_Feedbacktime;
    @Bind(R.id.tv_wordtaskdetail_feedbackcontent)
    TextView tv_Feedbackcontent;
    @Bind(R.id.gv_wordtaskdetail_feedbackphoto)
    HomeGridView gv_Feedbackphoto;

    @Bind(R.id.rb_evaluatelevel)
    MyRatingBar rbEvaluatelevel;
    @Bind(R.id.tv_evaluatelevel)
    TextView tvEvaluatelevel;
    @Bind(R.id.ll_evaluate)
    LinearLayout llEvaluate;

    @Bind(R.id.activity_worktask_detail)
    LinearLayout activityWorktaskDetail;

    @Bind(R.id.tv_wordtaskdetail_name)
    TextView tvWordtaskdetailName;
    /**
     * Row containers for the owner name, phone and address, made visible only for task type 3; the
     * TextViews declared next to them hold the values.
     */
    @Bind(R.id.tv_wordtaskdetail_owner_name)
    RelativeLayout tvWordtaskdetailOwnerName;

    @Bind(R.id.tv_wordtaskdetail_phone)
    TextView tvWordtaskdetailPhone;
    @Bind(R.id.tv_wordtaskdetail_owner_phone)
    RelativeLayout tvWordtaskdetailOwnerPhone;
    @Bind(R.id.tv_wordtaskdetail_address)
    TextView tvWordtaskdetailAddress;
    @Bind(R.id.tv_wordtaskdetail_owner_address)
    RelativeLayout tvWordtaskdetailOwnerAddress;

    /**
     * Filled only by onFeedDetailSuccess and read by onViewClicked; it is created in initData, so
     * it is not null once onCreate has run.
     */
    private ArrayList<EvaluateVoBean> evaluateVoBeans;

    /**
     * Task passed by the caller under the "sendOrdersBean" extra; it must be present, since
     * initData and initView dereference it directly.
     */
    private SendOrdersBean sendOrdersBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskdetail__completed);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.work_task_detail_info_title));

        // initData must run first because it sets sendOrdersBean, which initView reads.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        evaluateVoBeans = new ArrayList<>();
        sendOrdersBean = (SendOrdersBean) getIntent().getSerializableExtra("sendOrdersBean");
        // The model is given this activity as its view, so its result comes back through
        // onFeedDetailSuccess or onFeedDetailError.
        new FeedDetailModle(this).requestData(sendOrdersBean.getId());
    }

    /**
     * 初始化阶段
     */
    private void initView() {
        // Only task type 3 shows the owner rows and fills their values; for any other type the
        // rows keep the visibility the layout gives them.
        if (Integer.valueOf(sendOrdersBean.getTaskType())==3){
            tvWordtaskdetailOwnerName.setVisibility(View.VISIBLE);
            tvWordtaskdetailOwnerPhone.setVisibility(View.VISIBLE);
            tvWordtaskdetailOwnerAddress.setVisibility(View.VISIBLE);
            tvWordtaskdetailName.setText(sendOrdersBean.getOwnerName());
            tvWordtaskdetailPhone.setText(sendOrdersBean.getMobilePhone());
            tvWordtaskdetailAddress.setText(sendOrdersBean.getOwnerAddress());
        }


        tv_Time.setText(sendOrdersBean.getCreateTime_Format());
        tv_Num.setText(sendOrdersBean.getTaskNo());
        tv_Type.setText(sendOrdersBean.getTaskType_Type().getString());
        tv_Title.setText(sendOrdersBean.getTitle());
        tv_Content.setText(sendOrdersBean.getContent());
        // Declared final so the click listener below can capture the same list the adapter shows.
        final ArrayList<String> imagesList = sendOrdersBean.getImagesList();
        WorktaskDetailGVAdapter adapter = new WorktaskDetailGVAdapter(imagesList);
        gv_Photo.setAdapter(adapter);
        gv_Photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped index together with the full list, so the photo screen knows
                // which one was tapped; tapping the third thumbnail sends position 2.
                startActivity(new Intent(TaskDetail_CompletedActivity.this,
                        PublicPhotoActivity.class)
                        .putExtra("position",position)
                        .putStringArrayListExtra("photoList",imagesList));
            }
        });

    }

    @Override
    public void onFeedDetailSuccess(FeedDetailBean feedDetailBean, List<EvaluateVoBean> dataList) {
        String dealStatus = feedDetailBean.getDealStatus();
        // Status "2" labels the feedback 已完成 and "3" labels it 已拒单. TextUtils.equals is false for
        // a null status, so null or any other value leaves the label as the layout set it.
        if (TextUtils.equals("2",dealStatus)){
            tv_Feedbacktype.setText("已完成");
        }else if (TextUtils.equals("3",dealStatus)){
            tv_Feedbacktype.setText("已拒单");
        }
        tv_Feedbackname.setText(feedDetailBean.getUserName());
        tv_Feedbacktime.setText(feedDetailBean.getDealTime_Format());
        tv_Feedbackcontent.setText(feedDetailBean.getDealContent());
        final ArrayList<String> images = feedDetailBean.getImages();

        // The feedback photos get their own adapter and listener, built the same way as the task
        // photos, but they capture the feedback image list.
        WorktaskDetailGVAdapter adapter = new WorktaskDetailGVAdapter(images);
        gv_Feedbackphoto.setAdapter(adapter);
        gv_Feedbackphoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(TaskDetail_CompletedActivity.this,
                        PublicPhotoActivity.class)
                        .putExtra("position",position)
                        .putStringArrayListExtra("photoList",images));
            }
        });
        // The evaluation block is made visible only when at least one evaluation arrives, and only
        // the first entry is displayed.
        if (dataList.size() > 0) {
            llEvaluate.setVisibility(View.VISIBLE);

            EvaluateVoBean evaluateVoBean = dataList.get(0);
            int level = evaluateVoBean.getLevel();
            // Negative levels are clamped to 0 stars; level 4 gives 4 stars and the label (满意).
            rbEvaluatelevel.setStar(evaluateVoBean.getLevel() > 0? evaluateVoBean.getLevel() : 0);
            // Levels 2 and 3 share the label (一般); a level outside 1 to 5 leaves the label text
            // unchanged.
            switch (level){
                case 1:
                    tvEvaluatelevel.setText("(不满意)");
                    break;
                case 2:
                    tvEvaluatelevel.setText("(一般)");
                    break;
                case 3:
                    tvEvaluatelevel.setText("(一般)");
                    break;
                case 4:
                    tvEvaluatelevel.setText("(满意)");
                    break;
                case 5:
                    tvEvaluatelevel.setText("(非常满意)");
                    break;
            }
        }

        // The whole list, not just the first entry, is kept so the evaluation screen receives
        // every evaluation.
        evaluateVoBeans.addAll(dataList);
    }

    @Override
    public void onFeedDetailError(String error) {
        // The error text from the model is not shown; the user always sees the same fixed message.
        Toasts.showShort(this,"获取反馈详情失败!");
    }

    @OnClick(R.id.tv_evaluatelevel)
    public void onViewClicked() {
        // Nothing opens until evaluations have arrived, so a tap before the callback, or after an
        // empty result, does nothing.
        if (evaluateVoBeans == null || evaluateVoBeans.size() <= 0) {
            return;
        }
        Intent intent = new Intent(this, EvaluateContentActivity.class);
        // The list goes as a Parcelable list extra, which requires EvaluateVoBean to be
        // Parcelable.
        intent.putParcelableArrayListExtra("evaluateVoBeans",evaluateVoBeans);
        startActivity(intent);
    }
}
