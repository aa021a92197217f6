/*
 * Shows one greening work task passed in the intent and lets the user accept it or open a feedback
 * screen for it. onCreate draws the task, picks the visible panels and buttons from its deal
 * status, and asks WorkTaskDetailModle for the task's deal records. The model answers through the
 * IWorkTaskDetailView callbacks, and each of them hides the waiting overlay again. resultCode
 * becomes RESULT_OK after an accept or a submitted feedback and is handed back in finish.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.entity.WorkTaskDealRecord;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskDetailView;
import com.jalmetec.mycommunity.model.WorkTask.WorkTaskDetailModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.Layout.TaskBaseInfoLayout;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.Layout.TaskFeedBackInfoLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 绿化任务执行界面
 */
public class GreenTaskExcuteActivity extends BaseActivity implements IWorkTaskDetailView {

    private static final int WORK_TASK_FEEDBACK_ACTIVITY_RESULT = 1;

    TaskBaseInfoLayout baseInfoLayout;
    TaskFeedBackInfoLayout feedbackInfoLayout;

    @Bind(R.id.acceptTaskBtn)
    Button acceptTaskBtn;

    @Bind(R.id.feedbackBtn)
    Button feedbackBtn;

    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;

    @Bind(R.id.load_text)
    TextView loadText;

    WorkTask workTaskInfo;

    WorkTaskDetailModle workTaskDetailModle;

    /**
     * Stays RESULT_CANCELED unless an accept or a feedback succeeds; finish returns it to the
     * caller.
     */
    private int resultCode = Activity.RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_task_excute);
        ButterKnife.bind(this);
        setTitle(R.string.work_task_green_excute_title);

        // Must run before showLayoutByState and showTaskInfo, which use the two info layouts
        // created here.
        init();

        // The intent must carry a WorkTask under "workTaskInfo"; the next line reads its deal
        // status directly.
        workTaskInfo = (WorkTask) getIntent().getSerializableExtra("workTaskInfo");
        showLayoutByState(workTaskInfo.getDealStatus());
        showTaskInfo(workTaskInfo);

        workTaskDetailModle = new WorkTaskDetailModle(this);
        // The records arrive later in showTaskDealRecordInfo or showFailResult, and both hide the
        // overlay shown next.
        workTaskDetailModle.requestTaskDealRecordInfo(workTaskInfo.getId());
        showWaitting(true, getString(R.string.work_task_get_detail_info_wait_tips));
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

    private void init(){
        baseInfoLayout = new TaskBaseInfoLayout();
        baseInfoLayout.init((LinearLayout)findViewById(R.id.baseInfoLayout));

        feedbackInfoLayout = new TaskFeedBackInfoLayout();
        feedbackInfoLayout.init((LinearLayout)findViewById(R.id.feedbackLayout));
    }

    @OnClick({R.id.acceptTaskBtn, R.id.feedbackBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acceptTaskBtn:
                if(workTaskInfo != null && workTaskDetailModle != null){
                    showWaitting(true, getString(R.string.work_task_commit_waitting));
                    // Sends the task id with its attached status; success comes back through
                    // showAcceptTaskSucc.
                    workTaskDetailModle.requestAcceptTask(workTaskInfo.getId(),workTaskInfo.getAttachedStatus());
                }
                break;
            case R.id.feedbackBtn:
                Intent intent = new Intent(this, WorkTaskFeedbackActivity.class);
                // The feedback screen gets only the task id, and its RESULT_OK is handled in
                // onActivityResult.
                intent.putExtra("workTaskId", workTaskInfo.getId());
                startActivityForResult(intent, WORK_TASK_FEEDBACK_ACTIVITY_RESULT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == WORK_TASK_FEEDBACK_ACTIVITY_RESULT){
            if(resultCode == Activity.RESULT_OK){
                // After a submitted feedback, the screen switches to the processed layout and
                // reloads the deal records so the new feedback can be shown.
                showLayoutByState(WorkTask.WorkTaskState.WAS_PROCESS);
                workTaskDetailModle.requestTaskDealRecordInfo(workTaskInfo.getId());
                showWaitting(true, getString(R.string.work_task_get_detail_info_wait_tips));
                this.resultCode = Activity.RESULT_OK;
            }
        }
    }

    private void showTaskInfo(WorkTask workTask){
        if(baseInfoLayout != null){
            baseInfoLayout.showTaskInfo(workTask);
        }
    }

    /**
     * Sets panel and button visibility per state. UNACCEPT hides the feedback panel and button and
     * leaves the accept button as the layout has it. WAS_ACCEPT shows only the feedback button.
     * WAS_PROCESS shows only the feedback panel. Any other state changes nothing but the range
     * time.
     */
    private void showLayoutByState(WorkTask.WorkTaskState state){
        baseInfoLayout.showRangeTime(true);

        if(state == WorkTask.WorkTaskState.UNACCEPT){
            feedbackInfoLayout.show(false);

            feedbackBtn.setVisibility(View.GONE);
        }else if(state == WorkTask.WorkTaskState.WAS_ACCEPT){
            feedbackInfoLayout.show(false);
            feedbackBtn.setVisibility(View.VISIBLE);

            acceptTaskBtn.setVisibility(View.GONE);
        }else if(state == WorkTask.WorkTaskState.WAS_PROCESS){
            feedbackInfoLayout.show(true);
            feedbackBtn.setVisibility(View.GONE);

            acceptTaskBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAcceptTaskSucc(String info) {
        // Moving to WAS_ACCEPT hides the accept button and shows the feedback button.
        showLayoutByState(WorkTask.WorkTaskState.WAS_ACCEPT);
        showWaitting(false, "");
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
        resultCode = Activity.RESULT_OK;
    }

    @Override
    public void showTaskDealRecordInfo(ArrayList<WorkTaskDealRecord> records) {
        // Shows the first record that has attached status 0 and the task's user id, then stops.
        // For example, with records [status 1, status 0 of another user, status 0 of the task
        // user], the third is shown. An empty list or no match leaves the feedback panel
        // unchanged.
        if(feedbackInfoLayout != null && records.size() > 0){
            for(int i=0;i<records.size();i++) {
                WorkTaskDealRecord taskDealRecord = records.get(i);
                if(taskDealRecord.getAttachedStatus() == 0){
                    //获取反馈信息
                    if(taskDealRecord.getUserId().equals(workTaskInfo.getUserId())) {
                        feedbackInfoLayout.showFeedBackInfo(taskDealRecord);
                        baseInfoLayout.showTaskPeopleName(taskDealRecord.getUserName());
                        break;
                    }
                }
            }
        }
        showWaitting(false,"");
    }

    @Override
    public void showFailResult(String results) {
        Toast.makeText(this, results, Toast.LENGTH_SHORT).show();
        showWaitting(false, "");
    }

    private void showWaitting(boolean show, String info){
        if (show){
            loadWaiting.setVisibility(View.VISIBLE);
        }
        else {
            loadWaiting.setVisibility(View.GONE);
        }
        loadText.setText(info);
    }

    @Override
    public void finish() {
        // setResult has to come before super.finish so the stored resultCode reaches the activity
        // that started this one.
        setResult(resultCode);
        super.finish();
    }
}
