/*
 * Shows one work order and, depending on its status, lets the user grab it, assign it to a
 * dispatcher, file feedback, or view the finished result. onCreate shows a loading panel and asks
 * OrderDetailsModle for the order named by the "grabTask" extra; the model answers through the
 * IOrderDetailsView callbacks showTaskDetailView, showDispatchers, successResult and failedResult.
 * showTaskDetailView picks one of four layouts, each toggling the same shared panels and buttons
 * and filling the common order fields. showWaiting and hideWaitting swap the loading panel and
 * scroll view around each request. finish always reports RESULT_OK to the caller.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.grabtask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.entity.HomeMaintenanceFittings;
import com.jalmetec.mycommunity.helper.ImageLoaderHelper;
import com.jalmetec.mycommunity.iview.WorkTask.grabTask.IOrderDetailsView;
import com.jalmetec.mycommunity.model.WorkTask.grabtask.OrderDetailsModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskCustomerCommentActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskFeedbackActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskFittingsActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskUserInforActivity;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.ui.widget.SquareImageView;

import java.util.ArrayList;

/**
 * 工单任务详情
 */
public class OrderDetailsActivity extends BaseActivity implements IOrderDetailsView {
    @Bind(R.id.taskNum)
    TextView taskNum;
    @Bind(R.id.taskType)
    TextView taskType;
    @Bind(R.id.taskContent)
    TextView taskContent;
    @Bind(R.id.taskDate)
    TextView taskDate;

    @Bind(R.id.feedbackContent)
    TextView feedbackContent;
    @Bind(R.id.taskPeople)
    TextView taskPeople;
    @Bind(R.id.finishState)
    TextView finishState;
    @Bind(R.id.accessories)
    TextView accessories;
    @Bind(R.id.finishDate)
    TextView finishDate;
    @Bind(R.id.contentImageLayout)
    LinearLayout contentImageLayout;
    @Bind(R.id.contentImage1)
    SquareImageView contentImage1;
    @Bind(R.id.contentImage2)
    SquareImageView contentImage2;
    @Bind(R.id.contentImage3)
    SquareImageView contentImage3;
    @Bind(R.id.feedbackImageLayout)
    LinearLayout feedbackImageLayout;
    @Bind(R.id.feedBackImage1)
    SquareImageView feedBackImage1;
    @Bind(R.id.feedBackImage2)
    SquareImageView feedBackImage2;
    @Bind(R.id.feedBackImage3)
    SquareImageView feedBackImage3;
    @Bind(R.id.feedbackLayout)
    LinearLayout feedbackLayout;
    @Bind(R.id.account_message)
    LinearLayout accountMessage;
    @Bind(R.id.finishDate_details)
    TextView finishDateDetails;
    @Bind(R.id.account_details)
    LinearLayout accountDetails;
    @Bind(R.id.footbackLayout)
    LinearLayout footbackLayout;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_number)
    TextView userNumber;
    @Bind(R.id.user_address)
    TextView userAddress;
    @Bind(R.id.userInformation)
    LinearLayout userInformation;
    @Bind(R.id.grabTaskBtn)
    Button grabTaskBtn;
    @Bind(R.id.sendTaskBtn)
    Button sendTaskBtn;
    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    @Bind(R.id.feedbackBtn)
    Button feedbackBtn;
    @Bind(R.id.taskScrollView)
    ScrollView taskScrollView;
    @Bind(R.id.worktaskdispatch)
    LinearLayout worktaskdispatch;
    @Bind(R.id.worktaskdispatchtext)
    StringPickerView worktaskdispatchtext;
    @Bind(R.id.need_accessories_layout)
    LinearLayout needAccessoriesLayout;


    /**
     * Created in onCreate with this activity as its view. Every request goes through it, and its
     * answers come back through the IOrderDetailsView methods below.
     */
    OrderDetailsModle orderDetailsModle;

    /**
     * Read from the "showDetail" extra, defaulting to false. When true, showTaskDetailView shows
     * the finished layout whatever the status. showAccept also sets it so a reload after feedback
     * lands there.
     */
    private boolean isShowDetail;
    //反馈界面回调
    private final int WORK_TASK_FEEDBACK_ACTIVITY_RESULT = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must happen before initView, because showWaiting touches the bound loading panel
        // and scroll view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details2);
        ButterKnife.bind(this);
        initView();
        isShowDetail = getIntent().getBooleanExtra("showDetail",false);
        // The model has to exist before the query below. The result arrives later through
        // showTaskDetailView, which removes the loading panel.
        orderDetailsModle = new OrderDetailsModle(this);
        // 查询工单详情
        orderDetailsModle.queryWorkOrderDetail(((GrabTask)getIntent().getSerializableExtra("grabTask")).getWorkOrderNumber());
    }

    /**
     * 初始化
     */
    private void initView(){
        setTitle(R.string.order_derails);
        // The loading panel hides the empty detail fields until the first answer arrives.
        showWaiting();
    }
    private void showWaiting(){
        // showWaiting and hideWaitting are exact opposites: exactly one of the loading panel and
        // the scroll view is visible.
        loadWaiting.setVisibility(View.VISIBLE);
        taskScrollView.setVisibility(View.GONE);
    }

    private void hideWaitting(){
        loadWaiting.setVisibility(View.GONE);
        taskScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTaskDetailView(final GrabTask task) {
        // The isShowDetail flag overrides the status, so a screen opened with showDetail, or
        // reloaded after showAccept, always uses the finished layout.
        if(isShowDetail){
            showProcess(task);
            return;
        }
        switch (task.getStatus()) {
            case WAS_GRAB:
                //未接单的工单
                showGrabView(task);
                break;
            case WAS_SEND:
                //待发送的工单
                showSendView(task);
                // The loading panel stays visible because showSendView does not hide it;
                // showDispatchers hides it once the picker has entries.
                orderDetailsModle.requestDispatchers(task.getWorkOrderType(),  task.getCommunityId());
                break;
            case WAS_GACCEPT:
                //已接单的工单
                showAccept(task);
                break;
            case WAS_GPROCESS:
                //已完结的工单
                showProcess(task);
                break;
            default:
                // An unrecognised status closes the screen, and the overridden finish still
                // reports RESULT_OK.
                finish();
                break;
        }
    }
    /**
     * Finished-order layout: shows the feedback and evaluation panels, hides the customer contact
     * block and all three action buttons, and fills both the order and feedback fields.
     */
    private void showProcess(final GrabTask task){
        feedbackLayout.setVisibility(View.VISIBLE);
        footbackLayout.setVisibility(View.VISIBLE);
        userInformation.setVisibility(View.GONE);
        grabTaskBtn.setVisibility(View.GONE);
        sendTaskBtn.setVisibility(View.GONE);
        feedbackBtn.setVisibility(View.GONE);

        taskNum.setText(task.getWorkOrderNumber());
        taskType.setText(task.getWorkOrderTypeEx());
        taskContent.setText(task.getContent());
        taskDate.setText(task.getTime_Format("yyyy-MM-dd HH:mm"));
        showUserPic(task.getImageUrls());

        worktaskdispatch.setVisibility(View.GONE);

        feedbackContent.setText(task.getFeedBackContent());
        // Joins fitting names, each followed by a space. For example, fittings "A" and "B" give "A
        // B ", and an empty list gives an empty text.
        String temp = "";
        final ArrayList<HomeMaintenanceFittings> fittings = task.getFittings();
        for (int i = 0; i < fittings.size(); i++) {
            temp = temp + fittings.get(i).getFname() + " ";
        }

        accessories.setText(temp);
        // The listener captures the same fittings list and passes it whole to the fittings screen.
        needAccessoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailsActivity.this, WorkTaskFittingsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fittings_content", fittings);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        taskPeople.setText(task.getFeedBackName());
        finishState.setText(task.getFeedBackStatus());
        finishDate.setText(task.getFeedBackTime("yyyy-MM-dd HH:mm"));

        showUploadPic(task.getFeedBackImage());

        // The contact-detail listener is attached only when the task has user base info. Otherwise
        // tapping the row does nothing unless an earlier call attached one.
        if (task.getUserBaseInfo() != null) {

            accountMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent userInforActivity = new Intent(OrderDetailsActivity.this, WorkTaskUserInforActivity.class);
                    userInforActivity.putExtra("name",task.getUserName());
                    userInforActivity.putExtra("phone",task.getMobilePhone());
                    userInforActivity.putExtra("address",task.getBuildingAddress());
                    startActivity(userInforActivity);
                }
            });


        }

        if (task.getHomeMaintenanceEvaluate() != null) {
            // Evaluation level 1 shows the good icon and text, level 2 the middle one, and any
            // other value the bad one; for example, level 3 and level 0 both show as bad.
            if (1 == task.getHomeMaintenanceEvaluate().getLevel()) {
                finishDateDetails.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise), null, null, null);
                finishDateDetails.setText(getString(R.string.work_task_good_evalute));
            } else if (2 == task.getHomeMaintenanceEvaluate().getLevel()) {
                finishDateDetails.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise2), null, null, null);
                finishDateDetails.setText(getString(R.string.work_task_middle_evalute));
            } else {
                finishDateDetails.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.good_appraise3), null, null, null);
                finishDateDetails.setText(getString(R.string.work_task_bad_evalute));
            }

            accountDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailsActivity.this, WorkTaskCustomerCommentActivity.class);
                    // The evaluation id is read again at tap time from the same task, which was
                    // non-null when the listener was attached.
                    intent.putExtra("id", task.getHomeMaintenanceEvaluate().getId());
                    intent.putExtra("isGrabTask",true);
                    startActivity(intent);
                }
            });
        }else{

            // With no evaluation, the row still responds, but only with a short notice.
            accountDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(OrderDetailsActivity.this, getString(R.string.work_task_no_user_evalute), Toast.LENGTH_SHORT).show();
                }
            });

        }

        // The content is revealed only after every field and listener has been set.
        hideWaitting();
    }

    /**
     * 已接单的工单
     * @param task
     */
    private void showAccept(final GrabTask task){

        // Accepted-order layout: shows customer contact details and the feedback button, and hides
        // the evaluation panels and the grab and send buttons.
        feedbackLayout.setVisibility(View.GONE);
        footbackLayout.setVisibility(View.GONE);
        userInformation.setVisibility(View.VISIBLE);
        grabTaskBtn.setVisibility(View.GONE);
        sendTaskBtn.setVisibility(View.GONE);
        feedbackBtn.setVisibility(View.VISIBLE);
		/* 显示数据 */
        taskNum.setText((task.getWorkOrderNumber()));
        taskType.setText((task.getWorkOrderTypeEx()));
        taskContent.setText((task.getContent()));
        taskDate.setText((task.getTime_Format("yyyy-MM-dd HH:mm")));

        worktaskdispatch.setVisibility(View.GONE);
        showUserPic(task.getImageUrls());

        // Contact fields are filled only when user base info exists; otherwise they keep their
        // layout defaults.
        if (task.getUserBaseInfo() != null) {
            userName.setText((task.getUserName()));
            userNumber.setText((task.getMobilePhone()));
            userAddress.setText((task.getBuildingAddress()));
        }
        // Opens the feedback screen for a result, passing the feedback id and showDetail=true. A
        // RESULT_OK answer triggers a reload in onActivityResult.
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailsActivity.this, WorkTaskFeedbackActivity.class);
                intent.putExtra("grabTaskId", task.getFeedBackId());
                intent.putExtra("showDetail",true);
                startActivityForResult(intent, WORK_TASK_FEEDBACK_ACTIVITY_RESULT);
            }
        });

        // Set so that the reload after feedback shows the finished layout instead of this one
        // again.
        isShowDetail = true;
        hideWaitting();
    }

    /*
	 * WAS_SEND待发送
	 */
    private void showSendView(final GrabTask task){
        // Pending-assignment layout: shows only the send button and the dispatcher picker.
        feedbackLayout.setVisibility(View.GONE);
        footbackLayout.setVisibility(View.GONE);
        userInformation.setVisibility(View.GONE);
        grabTaskBtn.setVisibility(View.GONE);
        sendTaskBtn.setVisibility(View.VISIBLE);
        feedbackBtn.setVisibility(View.GONE);
		/* 显示数据 */
        taskNum.setText((task.getWorkOrderNumber()));
        taskType.setText((task.getWorkOrderTypeEx()));
        taskContent.setText((task.getContent()));
        taskDate.setText((task.getTime_Format("yyyy-MM-dd HH:mm")));

        worktaskdispatch.setVisibility(View.VISIBLE);
        showUserPic(task.getImageUrls());

        sendTaskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showDispatchers resets the picker text to empty, so empty text means no
                // dispatcher has been chosen yet. In that case a notice is shown and no request is
                // sent.
                if(worktaskdispatchtext.getText().toString().equals("")){
                    Toast.makeText(OrderDetailsActivity.this,"请选择指派人员!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading panel stays up until successResult or failedResult, both of which
                // close the screen.
                showWaiting();
                // 指派工单
                orderDetailsModle.sendTask(((GrabTask)getIntent().getSerializableExtra("grabTask")).getWorkOrderNumber(),worktaskdispatchtext.getSelectItem());
            }
        });
    }

	/* 显示抢单界面 */
    private void showGrabView(final GrabTask task){
        // Unclaimed-order layout: shows customer contact details and the grab button only.
        feedbackLayout.setVisibility(View.GONE);
        footbackLayout.setVisibility(View.GONE);
        userInformation.setVisibility(View.VISIBLE);
        grabTaskBtn.setVisibility(View.VISIBLE);
        sendTaskBtn.setVisibility(View.GONE);
        feedbackBtn.setVisibility(View.GONE);

		/* 显示数据 */
        taskNum.setText((task.getWorkOrderNumber()));
        taskType.setText((task.getWorkOrderTypeEx()));
        taskContent.setText((task.getContent()));
        taskDate.setText((task.getTime_Format("yyyy-MM-dd HH:mm")));

        worktaskdispatch.setVisibility(View.GONE);
        showUserPic(task.getImageUrls());

        if (task.getUserBaseInfo() != null) {
            userName.setText((task.getUserName()));
            userNumber.setText((task.getMobilePhone()));
            userAddress.setText((task.getBuildingAddress()));
        }

        grabTaskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order number is read again from the intent extra, not from the task passed
                // in.
                showWaiting();
                // 抢单
                orderDetailsModle.grabTask(((GrabTask)getIntent().getSerializableExtra("grabTask")).getWorkOrderNumber());
            }
        });
        hideWaitting();
    }

    @Override
    public void successResult(String result) {
        finish();
    }

    @Override
    public void failedResult(String result) {
        finish();
    }


    @Override
    public void showDispatchers(ArrayList<String> list){
        // New entries replace the picker's list, and the text is cleared so a dispatcher must be
        // chosen afresh before sending.
        worktaskdispatchtext.setEntriesList(list);
        worktaskdispatchtext.setText("");
        hideWaitting();
    }

    /**
     * Shows up to three order images, each loaded from a fixed server prefix plus the relative
     * path. For two urls, slots 1 and 2 load and slot 3 is set INVISIBLE so the row keeps its
     * spacing. Urls past the third are ignored, and a null or empty list hides the whole row.
     */
    private void showUserPic(ArrayList<String> urls){
        if(urls!=null&&urls.size()>0){
            contentImageLayout.setVisibility(View.VISIBLE);
            contentImage1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + urls.get(0), contentImage1, ImageLoaderHelper.options);
            // The full url is stored as the view's tag, which onClick later hands to the image
            // viewer.
            contentImage1.setTag("http://203.0.113.10:8888/" + urls.get(0));
            if(urls.size()>1){
                contentImage2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + urls.get(1),contentImage2, ImageLoaderHelper.options);
                contentImage2.setTag("http://203.0.113.10:8888/" + urls.get(1));
            }else{
                contentImage2.setVisibility(View.INVISIBLE);
            }
            if(urls.size()>2){
                contentImage3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + urls.get(2),contentImage3, ImageLoaderHelper.options);
                contentImage3.setTag("http://203.0.113.10:8888/" + urls.get(2));
            }else{
                contentImage3.setVisibility(View.INVISIBLE);
            }
        }else{
            contentImageLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Same loading as showUserPic, but for the feedback images. Here a null or short list only
     * skips the missing slots, leaving the row and those slots at whatever visibility they already
     * had.
     */
    private void showUploadPic(ArrayList<String> urls){
        if(urls!=null){
            if(urls.size()>0){
                feedbackImageLayout.setVisibility(View.VISIBLE);
                feedBackImage1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + urls.get(0), feedBackImage1, ImageLoaderHelper.options);
                feedBackImage1.setTag("http://203.0.113.10:8888/" + urls.get(0));
            }
            if(urls.size()>1){
                feedBackImage2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + urls.get(1),feedBackImage2, ImageLoaderHelper.options);
                feedBackImage2.setTag("http://203.0.113.10:8888/" + urls.get(1));
            }
            if(urls.size()>2){
                feedBackImage3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + urls.get(2),feedBackImage3, ImageLoaderHelper.options);
                feedBackImage3.setTag("http://203.0.113.10:8888/" + urls.get(2));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the feedback screen's request code is handled, and only RESULT_OK reloads the
        // order, showing the loading panel until showTaskDetailView answers.
        switch (requestCode) {
            case WORK_TASK_FEEDBACK_ACTIVITY_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    showWaiting();
                    // 查询工单详情
                    orderDetailsModle.queryWorkOrderDetail(((GrabTask)getIntent().getSerializableExtra("grabTask")).getWorkOrderNumber());
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.contentImage1,R.id.contentImage2,R.id.contentImage3,R.id.feedBackImage1,R.id.feedBackImage2,R.id.feedBackImage3})
    public void onClick(View view){
        // Both image groups open the viewer the same way, using the url stored in each view's tag
        // when its image was loaded.
        switch (view.getId()){
            case R.id.contentImage1:
            case R.id.contentImage2:
            case R.id.contentImage3:
                openImage((String) view.getTag());
                break;
            case R.id.feedBackImage1:
            case R.id.feedBackImage2:
            case R.id.feedBackImage3:
                openImage((String) view.getTag());
                break;
        }
    }

    private void openImage(String tag){
        // The viewer receives the image url under the "url" extra.
        Intent intent = new Intent();
        intent.setClass(this, ShowPicActivity.class);
        intent.putExtra("url", tag);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // Every exit path, including failures and unknown statuses, reports RESULT_OK to whoever
        // started this screen.
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
