package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.entity.WorkTaskDealRecord;
import com.jalmetec.mycommunity.helper.ImageLoaderHelper;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskDetailView;
import com.jalmetec.mycommunity.model.WorkTask.WorkTaskDetailModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.widget.SquareImageView;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 类功能描述：工作任务详情
 */
public class WorkTaskDetailInfoActivity extends BaseActivity implements IWorkTaskDetailView {

    @Bind(R.id.taskContentLayout)
    LinearLayout taskContentLayout;
    @Bind(R.id.taskNum)
    TextView taskNum;
    @Bind(R.id.taskTitle)
    TextView taskTitle;
    @Bind(R.id.taskType)
    TextView taskType;
    @Bind(R.id.taskContent)
    TextView taskContent;
    @Bind(R.id.taskDateLayout)
    LinearLayout taskDateLayout;
    @Bind(R.id.taskDate)
    TextView taskDate;
    @Bind(R.id.contentImageLayout)
    LinearLayout contentImageLayout;
    @Bind(R.id.contentImage1)
    SquareImageView contentImage1;
    @Bind(R.id.contentImage2)
    SquareImageView contentImage2;
    @Bind(R.id.contentImage3)
    SquareImageView contentImage3;
    @Bind(R.id.feedbackLayout)
    LinearLayout feedbackLayout;
    @Bind(R.id.feedbackContent)
    TextView feedbackContent;
    @Bind(R.id.taskPeople)
    TextView taskPeople;
    @Bind(R.id.finishState)
    TextView finishState;
    @Bind(R.id.finishDate)
    TextView finishDate;
    @Bind(R.id.feedbackImageLayout)
    LinearLayout feedbackImageLayout;
    @Bind(R.id.feedBackImage1)
    SquareImageView feedBackImage1;
    @Bind(R.id.feedBackImage2)
    SquareImageView feedBackImage2;
    @Bind(R.id.feedBackImage3)
    SquareImageView feedBackImage3;
    @Bind(R.id.userfeedbackLayout)
    LinearLayout userfeedbackLayout;
    @Bind(R.id.userEvaluate)
    TextView userEvaluate;
    @Bind(R.id.acceptTaskBtn)
    Button acceptTaskBtn;
    @Bind(R.id.feedbackBtn)
    Button feedbackBtn;

    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    @Bind(R.id.load_text)
    TextView loadText;

    @Bind(R.id.taskName)
    TextView taskName;
    @Bind(R.id.taskNameLayout)
    LinearLayout taskNameLayout;
    @Bind(R.id.taskPhone)
    TextView taskPhone;
    @Bind(R.id.taskPhoneLayout)
    LinearLayout taskPhoneLayout;
    @Bind(R.id.taskAddress)
    TextView taskAddress;
    @Bind(R.id.taskAddressLayout)
    LinearLayout taskAddressLayout;

    /**
     * Request code for the feedback screen. onActivityResult matches on it, so it must stay
     * distinct from WORK_TASK_REFUSE_ACTIVITY_RESULT.
     */
    private static final int WORK_TASK_FEEDBACK_ACTIVITY_RESULT = 1;

    /**
     * Request code for the refuse screen. It must differ from WORK_TASK_FEEDBACK_ACTIVITY_RESULT.
     */
    private static final int WORK_TASK_REFUSE_ACTIVITY_RESULT = 2;

    private WorkTask workTaskInfo;

    WorkTaskDetailModle workTaskDetailModle;

    /**
     * Result returned from finish(). It starts at 0 (RESULT_CANCELED) and becomes RESULT_OK once
     * the task is accepted, refused or given feedback here.
     */
    private int resultCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_task_detail_info);

        // Must follow setContentView so the bound views exist. Every later step touches these
        // fields.
        ButterKnife.bind(this);


        setTitle(R.string.work_task_detail_info_title);

        // The caller must put a serialized WorkTask under the key "workTaskInfo".
        workTaskInfo = (WorkTask) getIntent().getSerializableExtra("workTaskInfo");

        WorkTask.WorkTaskState workTaskState = workTaskInfo.getDealStatus();
        // The first layout comes from the state carried in the intent. Later state changes redraw
        // through the same method.
        showLayoutByState(workTaskState);

        //解析并显示内容
        showContent();

        // The model reports back through the IWorkTaskDetailView callbacks implemented below.
        workTaskDetailModle = new WorkTaskDetailModle(this);

        // Deal records are requested only for processed tasks. Other states never fill the
        // feedback section.
        if (workTaskInfo != null && workTaskInfo.getDealStatus() == WorkTask.WorkTaskState.WAS_PROCESS) {
            workTaskDetailModle.requestTaskDealRecordInfo(workTaskInfo.getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * One handler serves all six thumbnails and both task buttons. The binder wraps each in a
     * debouncing listener.
     */
    @OnClick({R.id.contentImage1, R.id.contentImage2, R.id.contentImage3, R.id.feedbackBtn, R.id.acceptTaskBtn, R.id.feedBackImage1, R.id.feedBackImage2, R.id.feedBackImage3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contentImage1:
            case R.id.contentImage2:
            case R.id.contentImage3:
                // The tag holds the full URL set alongside the image load in showContent or
                // showTaskDealRecordInfo.
                String url1 = (String) view.getTag();
                openImage(url1);
                break;
            case R.id.feedBackImage1:
            case R.id.feedBackImage2:
            case R.id.feedBackImage3:
                String url2 = (String) view.getTag();
                openImage(url2);
                break;
            case R.id.feedbackBtn:
                // Only the task id and number are passed. The feedback screen signals success with
                // RESULT_OK.
                Intent intent = new Intent(this, WorkTaskFeedbackActivity.class);
                intent.putExtra("workTaskId", workTaskInfo.getId());
                intent.putExtra("taskNo", workTaskInfo.getTaskNo());
                startActivityForResult(intent, WORK_TASK_FEEDBACK_ACTIVITY_RESULT);
                break;
            case R.id.acceptTaskBtn:
                if (workTaskInfo != null && workTaskDetailModle != null) {
                    // The overlay stays up until showAcceptTaskSucc or showFailResult hides it.
                    showLoading(true, getString(R.string.work_task_commit_waitting));
                    workTaskDetailModle.requestAcceptTask(workTaskInfo.getId(), workTaskInfo.getAttachedStatus());
                }
                break;
        }
    }

    public void openImage(String url) {
        Intent intent = new Intent();
        intent.setClass(this, ShowPicActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After feedback succeeds, the screen switches to the processed layout and refetches the
        // deal record to fill it. showTaskDealRecordInfo or showFailResult clears the overlay.
        if (requestCode == WORK_TASK_FEEDBACK_ACTIVITY_RESULT) {
            if (resultCode == RESULT_OK) {
                showLayoutByState(WorkTask.WorkTaskState.WAS_PROCESS);
                workTaskDetailModle.requestTaskDealRecordInfo(workTaskInfo.getId());
                showLoading(true, getString(R.string.work_task_get_detail_info_wait_tips));
                this.resultCode = RESULT_OK;
            }
        } else if (requestCode == WORK_TASK_REFUSE_ACTIVITY_RESULT) {
            // A refusal only changes the layout. No record is fetched.
            if (resultCode == RESULT_OK) {
                showLayoutByState(WorkTask.WorkTaskState.WAS_REFUSE);
                this.resultCode = RESULT_OK;
            }
        }
    }

    /**
     * 功能描述：根据状态显示不同的内部布局
     */
    private void showLayoutByState(WorkTask.WorkTaskState workTaskState) {
        // States not listed here leave every section unchanged. Only UNACCEPT passes true and the
        // refuse label to setFuncBtn, and it leaves acceptTaskBtn as the layout declares it.
        if (workTaskState == WorkTask.WorkTaskState.UNACCEPT) {
            feedbackLayout.setVisibility(View.GONE);
            userfeedbackLayout.setVisibility(View.GONE);
            feedbackBtn.setVisibility(View.GONE);
            taskDateLayout.setVisibility(View.VISIBLE);

            setFuncBtn(true, getString(R.string.work_task_refuse));
        } else if (workTaskState == WorkTask.WorkTaskState.WAS_ACCEPT) {
            feedbackLayout.setVisibility(View.GONE);
            userfeedbackLayout.setVisibility(View.GONE);
            feedbackBtn.setVisibility(View.VISIBLE);
            taskDateLayout.setVisibility(View.VISIBLE);
            acceptTaskBtn.setVisibility(View.GONE);

            setFuncBtn(false, "");
        } else if (workTaskState == WorkTask.WorkTaskState.WAS_PROCESS) {
            feedbackLayout.setVisibility(View.VISIBLE);

            // The customer evaluation row is shown only for complaint tasks.
            if (workTaskInfo.getTaskType() == WorkTask.WorkTaskType.COMPLAIN) {
                userfeedbackLayout.setVisibility(View.VISIBLE);
            } else {
                userfeedbackLayout.setVisibility(View.GONE);
            }

            feedbackBtn.setVisibility(View.GONE);
            taskDateLayout.setVisibility(View.VISIBLE);
            acceptTaskBtn.setVisibility(View.GONE);

            setFuncBtn(false, "");
        } else if (workTaskState == WorkTask.WorkTaskState.WAS_REFUSE) {
            feedbackLayout.setVisibility(View.GONE);
            userfeedbackLayout.setVisibility(View.GONE);
            feedbackBtn.setVisibility(View.GONE);
            acceptTaskBtn.setVisibility(View.GONE);
            taskDateLayout.setVisibility(View.VISIBLE);

            setFuncBtn(false, "");
        }
    }

    /**
     * Fills the fixed task fields from the intent's task. Does nothing when it is null.
     */
    private void showContent() {
        if (workTaskInfo != null) {
            taskNum.setText(workTaskInfo.getTaskNo());
            taskTitle.setText(workTaskInfo.getTitle());
            taskType.setText(workTaskInfo.getTaskType().getString());
            taskContent.setText(workTaskInfo.getContent());
            taskDate.setText(workTaskInfo.getCreateTime_Format("yyyy-MM-dd HH:mm"));

            // Compares the type's display string with a fixed literal, not the enum used in
            // showLayoutByState. Owner name, phone and address appear only on a match; otherwise
            // these rows keep their layout visibility.
            if (workTaskInfo.getTaskType().getString().equals("\u6295\u8bc9\u5de5\u5355")) {
                taskNameLayout.setVisibility(View.VISIBLE);
                taskPhoneLayout.setVisibility(View.VISIBLE);
                taskAddressLayout.setVisibility(View.VISIBLE);

                taskName.setText(workTaskInfo.getOwnerName());
                taskPhone.setText(workTaskInfo.getMobilePhone());
                taskAddress.setText(workTaskInfo.getOwnerAddress());
            }

            // At most three thumbnails are shown, and images past the third are ignored. Unused
            // slots become INVISIBLE, not GONE, so the shown ones keep their positions. For
            // example, 2 images show slots 1 and 2 and hide slot 3.
            ArrayList<String> images = workTaskInfo.getImages();
            if (images != null && images.size() > 0) {
                contentImageLayout.setVisibility(View.VISIBLE);

                contentImage1.setVisibility(View.VISIBLE);
                // The stored path is appended to a fixed host prefix. The same full URL goes into
                // the tag for the viewer.
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + images.get(0), contentImage1, ImageLoaderHelper.options);
                contentImage1.setTag("http://203.0.113.10:8888/" + images.get(0));

                if (images.size() > 1) {
                    contentImage2.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + images.get(1), contentImage2, ImageLoaderHelper.options);
                    contentImage2.setTag("http://203.0.113.10:8888/" + images.get(1));
                } else {
                    contentImage2.setVisibility(View.INVISIBLE);
                }
                if (images.size() > 2) {
                    contentImage3.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + images.get(2), contentImage3, ImageLoaderHelper.options);
                    contentImage3.setTag("http://203.0.113.10:8888/" + images.get(2));
                } else {
                    contentImage3.setVisibility(View.INVISIBLE);
                }

            } else {
                contentImageLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAcceptTaskSucc(String response_tips) {
        showLayoutByState(WorkTask.WorkTaskState.WAS_ACCEPT);
        showLoading(false, "");
        Toast.makeText(this, response_tips, Toast.LENGTH_LONG).show();
        resultCode = RESULT_OK;
    }

    @Override
    public void showTaskDealRecordInfo(final ArrayList<WorkTaskDealRecord> taskDealRecords) {

        // Only the first record is shown. An empty list just hides the overlay.
        if (taskDealRecords.size() > 0) {
            final WorkTaskDealRecord dealRecordInfo = taskDealRecords.get(0);
            if (dealRecordInfo != null && workTaskInfo != null) {
                feedbackContent.setText(dealRecordInfo.getDealContent());
                taskPeople.setText(dealRecordInfo.getUserName());
                finishState.setText(dealRecordInfo.getFinishStatus().getString());
                finishDate.setText(dealRecordInfo.getDealTime_Format());

                ArrayList<String> images = dealRecordInfo.getImages();
                // Unlike showContent, slots beyond the list keep their layout visibility. An empty
                // list does not hide feedbackImageLayout.
                if (images != null) {

                    if (images.size() > 0) {
                        feedbackImageLayout.setVisibility(View.VISIBLE);

                        feedBackImage1.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + images.get(0), feedBackImage1, ImageLoaderHelper.options);
                        feedBackImage1.setTag("http://203.0.113.10:8888/" + images.get(0));
                    }

                    if (images.size() > 1) {
                        feedBackImage2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + images.get(1), feedBackImage2, ImageLoaderHelper.options);
                        feedBackImage2.setTag("http://203.0.113.10:8888/" + images.get(1));
                    }

                    if (images.size() > 2) {
                        feedBackImage3.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("http://203.0.113.10:8888/" + images.get(2), feedBackImage3, ImageLoaderHelper.options);
                        feedBackImage3.setTag("http://203.0.113.10:8888/" + images.get(2));
                    }
                }

                if (dealRecordInfo.getTaskLogEvaluate() != null) {
                    int level = dealRecordInfo.getTaskLogEvaluate().getLevel();
                    LogUtil.e("level==" + level);
                    // Rating 5 maps to level0 text, 4 to level1, and 3 or 2 to level2. Anything
                    // else, including 1, 0 or out-of-range values, gets level3.
                    if (5 == level) {
                        userEvaluate.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(WorkTaskDetailInfoActivity.this, R.drawable.good_appraise), null, null, null);
                        userEvaluate.setText(getString(R.string.work_task_evalute_level0));
                    } else if (4 == level) {
                        userEvaluate.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(WorkTaskDetailInfoActivity.this, R.drawable.good_appraise1), null, null, null);
                        userEvaluate.setText(getString(R.string.work_task_evalute_level1));
                    } else if (3 == level || 2 == level) {
                        userEvaluate.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(WorkTaskDetailInfoActivity.this, R.drawable.good_appraise2), null, null, null);
                        userEvaluate.setText(getString(R.string.work_task_evalute_level2));
                    } else {
                        userEvaluate.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(WorkTaskDetailInfoActivity.this, R.drawable.good_appraise3), null, null, null);
                        userEvaluate.setText(getString(R.string.work_task_evalute_level3));
                    }

                    // Tapping the evaluation row opens the comment screen for this evaluation id.
                    // Without an evaluation, the tap only shows a toast.
                    userfeedbackLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WorkTaskDetailInfoActivity.this, WorkTaskCustomerCommentActivity.class);
                            intent.putExtra("id", dealRecordInfo.getTaskLogEvaluate().getId());
                            intent.putExtra("isGrabTask", false);
                            startActivity(intent);
                        }
                    });


                } else {
                    userfeedbackLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(WorkTaskDetailInfoActivity.this, getString(R.string.work_task_no_user_evalute), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }

        // Runs on every path, including an empty list or a null record, so the overlay started
        // after feedback is always cleared.
        showLoading(false, "");

    }

    @Override
    public void showFailResult(String response_tips) {
        Toast.makeText(this, response_tips, Toast.LENGTH_SHORT).show();
        showLoading(false, "");
    }


    @Override
    protected void onFuncBtnClick() {
        // A RESULT_OK from the refuse screen switches to the refused layout in onActivityResult.
        if (workTaskInfo != null && workTaskDetailModle != null) {
            Intent intent = new Intent(this, WorkTaskRefuseActivity.class);
            intent.putExtra("workTaskId", workTaskInfo.getId());
            startActivityForResult(intent, WORK_TASK_REFUSE_ACTIVITY_RESULT);
        }
    }

    /**
     * Also sets the text when hiding. Callers pass "" in that case.
     */
    private void showLoading(boolean isVisible, String text) {
        if (isVisible) {
            this.loadWaiting.setVisibility(View.VISIBLE);
        } else {
            this.loadWaiting.setVisibility(View.GONE);
        }

        this.loadText.setText(text);
    }


    /**
     * The result is set here so every exit, including back, tells the caller whether the task
     * changed on this screen.
     */
    @Override
    public void finish() {
        setResult(this.resultCode);
        super.finish();
    }
}
