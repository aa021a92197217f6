/*
 * Shows a work task for checking. The task arrives as the "workTaskInfo" intent extra, its basic
 * info is filled in, and its deal records are requested from WorkTaskDetailModle, which answers
 * through IWorkTaskDetailView callbacks. showLayoutByState shows or hides the execution and check
 * sections and the two buttons according to a task state. Accepting a task or returning a
 * successful feedback sets resultCode to RESULT_OK, and finish hands it back to the caller. The
 * waiting overlay is shown before each request and hidden in every callback.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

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
import com.jalmetec.mycommunity.entity.WorkTask.WorkTaskState;
import com.jalmetec.mycommunity.entity.WorkTaskDealRecord;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskDetailView;
import com.jalmetec.mycommunity.model.WorkTask.WorkTaskDetailModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.Layout.TaskBaseInfoLayout;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.Layout.TaskFeedBackInfoLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import static com.jalmetec.mycommunity.entity.WorkTask.WorkTaskState.WAS_ACCEPT;
import static com.jalmetec.mycommunity.entity.WorkTask.WorkTaskState.WAS_PROCESS;

public class GreenTaskCheckActivity extends BaseActivity implements IWorkTaskDetailView {

    /**
     * Request code that pairs startActivityForResult in onClick with the check in
     * onActivityResult.
     */
    private final static int WORK_TASK_FEEDBACK_ACTIVITY_RESULT = 1;   //Activity RequestCode

    @Bind(R.id.taskCheckPeople)
    TextView taskCheckPeople;
    @Bind(R.id.taskCheckNum)
    TextView taskCheckNum;

    //任务基本信息Layout
    TaskBaseInfoLayout baseInfoLayout;

    //工单执行
    TaskFeedBackInfoLayout excuteFeedBackInfo;
    //工单检查反馈
    TaskFeedBackInfoLayout selfFeedBaceInfo;

    @Bind(R.id.acceptTaskBtn)
    Button acceptTaskBtn;
    @Bind(R.id.feedbackBtn)
    Button feedbackBtn;
    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    @Bind(R.id.load_text)
    TextView loadText;

    WorkTaskDetailModle workTaskDetailModle;

    WorkTask workTaskInfo;

    //返回给上级Activity的resultCode
    private int resultCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_task_check);
        ButterKnife.bind(this);

        setTitle(R.string.work_task_green_excute_title);

        // Must run before showLayoutByState and showTaskInfo, which use the section layouts
        // created in init.
        init();
        workTaskDetailModle = new WorkTaskDetailModle(this);

        workTaskInfo = (WorkTask)getIntent().getSerializableExtra("workTaskInfo");
        if(workTaskInfo != null) {
            // With showTop false, an unaccepted task keeps the execution section hidden and the
            // accept button disabled until the deal records say otherwise.
            showLayoutByState(false, workTaskInfo.getDealStatus());
            showTaskInfo(workTaskInfo);
            workTaskDetailModle.requestTaskDealRecordInfo(workTaskInfo.getId());
            showWaitting(true, getString(R.string.work_task_get_detail_info_wait_tips));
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
    @OnClick({R.id.acceptTaskBtn, R.id.feedbackBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acceptTaskBtn:  //接受任务
                // Does nothing when no task was passed in. The result comes back through
                // showAcceptTaskSucc or showFailResult.
                if((workTaskInfo != null) && (workTaskDetailModle != null)) {
                    showWaitting(true, getString(R.string.work_task_commit_waitting));
                    workTaskDetailModle.requestAcceptTask(workTaskInfo.getId(), workTaskInfo.getAttachedStatus());
                }
                break;
            case R.id.feedbackBtn:  //申请反馈
                // The feedback screen receives only the task id. Its RESULT_OK return is handled
                // in onActivityResult.
                Intent intent = new Intent(this, WorkTaskFeedbackActivity.class);
                intent.putExtra("workTaskId", workTaskInfo.getId());
                startActivityForResult(intent, WORK_TASK_FEEDBACK_ACTIVITY_RESULT);
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == WORK_TASK_FEEDBACK_ACTIVITY_RESULT) {
            if(resultCode == RESULT_OK) {  //反馈成功，本地先显示，再向服务器请求最新处理记录
                showLayoutByState(true, WAS_PROCESS);
                workTaskDetailModle.requestTaskDealRecordInfo(workTaskInfo.getId());
                showWaitting(true, getString(R.string.work_task_get_detail_info_wait_tips));
                this.resultCode = RESULT_OK;  //通知上级界面刷新，因为这个状态改变了。
            }
        }
    }

    //初始化界面
    private void init() {
        // Each helper wraps one LinearLayout section of activity_green_task_check: basic info,
        // execution feedback and check feedback.
        baseInfoLayout = new TaskBaseInfoLayout();
        baseInfoLayout.init((LinearLayout)findViewById(R.id.baseInfoLayout));

        excuteFeedBackInfo = new TaskFeedBackInfoLayout();
        excuteFeedBackInfo.init((LinearLayout)findViewById(R.id.excutefeedbackLayout));

        selfFeedBaceInfo = new TaskFeedBackInfoLayout();
        selfFeedBaceInfo.init((LinearLayout)findViewById(R.id.checkfeedbackLayout));
    }

    //根据状态隐藏布局
    private void showLayoutByState(boolean showTop, WorkTaskState workTaskState) {
        // UNACCEPT hides the check section and the feedback button, and showTop decides whether
        // the execution section shows and the accept button is enabled. WAS_ACCEPT shows execution
        // and the feedback button and hides accept. WAS_PROCESS shows both sections and hides both
        // buttons. Any other state changes nothing.
        if(workTaskState == WorkTaskState.UNACCEPT) {
            if(!showTop) {
                excuteFeedBackInfo.show(false);
                acceptTaskBtn.setEnabled(false);
            } else {
                excuteFeedBackInfo.show(true);
                acceptTaskBtn.setEnabled(true);
            }
            selfFeedBaceInfo.show(false);
            feedbackBtn.setVisibility(View.GONE);
        } else if(workTaskState == WorkTaskState.WAS_ACCEPT) {
            excuteFeedBackInfo.show(true);
            selfFeedBaceInfo.show(false);
            feedbackBtn.setVisibility(View.VISIBLE);
            acceptTaskBtn.setVisibility(View.GONE);
        } else if(workTaskState == WorkTaskState.WAS_PROCESS) {
            excuteFeedBackInfo.show(true);
            selfFeedBaceInfo.show(true);
            feedbackBtn.setVisibility(View.GONE);
            acceptTaskBtn.setVisibility(View.GONE);
        }
    }

    //显示任务基本信息
    private void showTaskInfo(WorkTask workTaskInfo) {
        if(baseInfoLayout != null) {
            baseInfoLayout.showTaskInfo(workTaskInfo);
            // The executor's name stays empty until showTaskDealRecordInfo fills it from the
            // execution record.
            baseInfoLayout.showTaskPeopleName("");
        }
        taskCheckNum.setText(workTaskInfo.getTaskNo());
    }

    @Override
    public void showAcceptTaskSucc(String Tips) {
        showLayoutByState(true, WAS_ACCEPT);
        showWaitting(false, "");
        Toast.makeText(this, Tips, Toast.LENGTH_LONG).show();
        resultCode = RESULT_OK;
    }

    @Override
    public void showTaskDealRecordInfo(ArrayList<WorkTaskDealRecord> recordList) {
        WorkTaskDealRecord excuteData = null;
        WorkTaskDealRecord checkData = null;

        // Attached status 0 marks an execution record and 1 a check record. The latest of each
        // found so far is kept, and once both exist the view is filled and the loop breaks. For
        // statuses [0, 0, 1], the second record is the execution and the third is the check. If
        // either kind never appears, only the overlay is hidden.
        for(int i = 0; i < recordList.size(); i++) {  //循环查找执行记录和检查记录
            if(recordList.get(i).getAttachedStatus() == 0) {
                excuteData = recordList.get(i);
            }
            if(recordList.get(i).getAttachedStatus() == 1) {
                checkData = recordList.get(i);
            }
            if((excuteData == null) || (checkData == null)) {
                continue;
            }

            boolean isExcutePeopleOpenUp = false;

            //填充执行数据
            if(excuteData.getDealStatus() == WAS_PROCESS) {
                excuteFeedBackInfo.showFeedBackInfo(excuteData);
                isExcutePeopleOpenUp = true;
            }

            //判断是否填充时间
            if((excuteData.getDealStatus() == WAS_PROCESS) && (checkData.getDealStatus() != WAS_PROCESS)) {
                baseInfoLayout.setTakeTime(excuteData.getTakeTime_Format());
            } else {
                baseInfoLayout.setTakeTime(null);
            }
            baseInfoLayout.showTaskPeopleName(excuteData.getUserName());

            //填充反馈数据
            if(checkData.getDealStatus() == WAS_PROCESS) {
                selfFeedBaceInfo.showFeedBackInfo(checkData);
                baseInfoLayout.showRangeTime(true);
            }
            //显示检查人
            taskCheckPeople.setText(checkData.getUserName());
            //界面变换
            showLayoutByState(isExcutePeopleOpenUp, checkData.getDealStatus());
            break;
        }
        // Runs whether or not both kinds of record were found.
        showWaitting(false, "");
    }

    @Override
    public void showFailResult(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        showWaitting(false, "");
    }

    private void showWaitting(boolean show, String text) {
        if(show) {
            loadWaiting.setVisibility(View.VISIBLE);
        } else {
            loadWaiting.setVisibility(View.GONE);
        }
        // The text is set even when hiding, so callers pass an empty string to clear it.
        loadText.setText(text);
    }

    @Override
    public void finish() {
        // setResult precedes super.finish so the code reaches the caller on every finish,
        // including the back key.
        setResult(resultCode);
        super.finish();
    }
}
