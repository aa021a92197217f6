/*
 * Lists work tasks in three tabs (not accepted, accepted, processed) and opens the matching detail
 * screen for a tapped row. WorkTaskListModle fetches and holds the lists and remembers the current
 * state. requestWorkTaskList starts a fetch, and the model answers through showWorkTaskList or
 * showFailResult, which end the refresh and hide the overlay. A tab change reloads only when it
 * differs from the model's current state, and a RESULT_OK from a detail screen reloads the current
 * tab.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskListView;
import com.jalmetec.mycommunity.model.WorkTask.WorkTaskListModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.grabtask.OrderDetailsActivity;
import com.jalmetec.mycommunity.ui.adapter.WorktaskAdapter;
import com.jalmetec.mycommunity.ui.widget.segmented.SegmentedGroup;
import com.umeng.analytics.MobclickAgent;

/**
 * 工作任务列表界面
 */
public class WorkTaskActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener, IWorkTaskListView {

    private static final int TASK_DETAIL_INFO_ACTIVITY_RESULT = 1;

    @Bind(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;

    @Bind(R.id.taskList)
    PullToRefreshListView taskList;

    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;

    WorktaskAdapter taskListAdapter = new WorktaskAdapter();

    WorkTaskListModle workTaskModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_task);
        ButterKnife.bind(this);
        setTitle(R.string.work_task_title);

        initTaskList();
        // If setChecked triggers onCheckedChanged, that call returns early because workTaskModle
        // is created only below. The first load is therefore requested explicitly.
        segmentedGroup.setOnCheckedChangeListener(this);
        segmentedGroup.setChecked(R.id.unAcceptRadio);
        taskListAdapter.setWorkTaskState(WorkTask.WorkTaskState.UNACCEPT.toInt());
        workTaskModle = new WorkTaskListModle(this);
        // The first load shows the overlay and resets the list mode to pull-from-end.
        requestWorkTaskList(WorkTask.WorkTaskState.UNACCEPT, true);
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

    private void initTaskList() {
        taskList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reloads the model's current state without the overlay and also passes
                // false to the model as needShowLoading.
                requestWorkTaskList(workTaskModle.getCurTaskState(),false);
            }
        });
        taskList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // showWorkTaskList sets DISABLED once the last page arrives, so reaching the
                // bottom after that only shows a no-more toast.
                if(taskList.getMode() == PullToRefreshBase.Mode.DISABLED){
                    Toast.makeText(WorkTaskActivity.this,"没有更多的了!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        taskList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ListView actualListView = taskList.getRefreshableView();
        registerForContextMenu(actualListView);
        actualListView.setAdapter(taskListAdapter);
        actualListView.setOnItemClickListener(this);
        taskListAdapter.clear();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(workTaskModle == null){
            return;
        }
        if(checkedId == R.id.unAcceptRadio){
            if(workTaskModle.getCurTaskState() != WorkTask.WorkTaskState.UNACCEPT){
                requestWorkTaskList(WorkTask.WorkTaskState.UNACCEPT,true);
            }
        }
        else if(checkedId == R.id.wasAcceptRadio){
            if(workTaskModle.getCurTaskState() != WorkTask.WorkTaskState.WAS_ACCEPT){
                requestWorkTaskList(WorkTask.WorkTaskState.WAS_ACCEPT,true);
            }
        }
        else if(checkedId == R.id.wasProcessRadio){
            if(workTaskModle.getCurTaskState() != WorkTask.WorkTaskState.WAS_PROCESS){
                requestWorkTaskList(WorkTask.WorkTaskState.WAS_PROCESS,true);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // When the adapter reports grab tasks and the position is below their count, the row is a
        // grab task read at that position. Otherwise it is a work task read at position - 1. For
        // example, with count 0 a tap at 1 reads item 0, and with count 3 a tap at 2 reads grab
        // item 2.
        if (taskListAdapter.getGrab2TaskDatasCount() != 0 && taskListAdapter.getGrab2TaskDatasCount() > position) {

            GrabTask grabTask = (GrabTask) taskListAdapter.getItem(position);
            if (grabTask != null) {
                intent = new Intent();
                intent.setClass(this, OrderDetailsActivity.class);
                intent.putExtra("grabTask", grabTask);
                // The processed tab opens the order details with showDetail true.
                if (segmentedGroup.getChecked() == R.id.wasProcessRadio) {
                    intent.putExtra("showDetail", true);
                } else {
                    intent.putExtra("showDetail", false);
                }
            }

        } else {
            WorkTask task = (WorkTask)taskListAdapter.getItem(position - 1);
            if (task != null) {
                // A greening task opens the execute screen for attached status 0 and the check
                // screen for status 1. Any other status leaves intent null, so nothing opens.
                // Other task types open WorkTaskDetailInfoActivity.
                if (task.getTaskType() == WorkTask.WorkTaskType.GREENING) {
                    if(task.getAttachedStatus() == 0){
                        intent = new Intent(this, GreenTaskExcuteActivity.class);
                    }
                    else if(task.getAttachedStatus() == 1){
                        intent = new Intent(this, GreenTaskCheckActivity.class);
                    }
                } else {
                    intent = new Intent(this, WorkTaskDetailInfoActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("workTaskInfo", task);
                }
            }
        }
            // Both row kinds use the same request code, so onActivityResult reloads after either
            // one.
            if(intent != null) {
                startActivityForResult(intent, TASK_DETAIL_INFO_ACTIVITY_RESULT);
            }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == TASK_DETAIL_INFO_ACTIVITY_RESULT){
            if(resultCode == Activity.RESULT_OK){
                // A detail screen such as GreenTaskExcuteActivity returns RESULT_OK after an
                // accept or a feedback, and the current tab then reloads with the overlay.
                requestWorkTaskList(workTaskModle.getCurTaskState(),true);
            }
        }
    }

    @Override
    public void showWorkTaskList(WorkTask.WorkTaskState state, boolean isLastPage) {
        taskList.onRefreshComplete();
        // Results for a tab that is no longer current are dropped, so a late answer for an earlier
        // tab does not replace the visible list. The overlay is hidden in either case.
        if(state == workTaskModle.getCurTaskState()){
            taskListAdapter.clear();
            taskListAdapter.setTaskDatas(workTaskModle.getTaskListByState(state));
            taskListAdapter.setWorkTaskState(workTaskModle.getCurTaskState().toInt());
            if(isLastPage){
                // Pulling stays off until the next overlay-showing request sets the mode back to
                // PULL_FROM_END.
                taskList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        showWaiting(false);
    }

    @Override
    public void showWorkTaskList(GrabTask.WorkTaskState state) {

    }

    @Override
    public void showFailResult(WorkTask.WorkTaskState state,String str) {
        taskList.onRefreshComplete();
        Toast.makeText(WorkTaskActivity.this, str, Toast.LENGTH_SHORT).show();
        showWaiting(false);
    }

    private void showWaiting(boolean show){
        if(loadWaiting != null){
            if(show){
                loadWaiting.setVisibility(View.VISIBLE);
            }
            else{
                loadWaiting.setVisibility(View.GONE);
            }
        }
    }

    private void requestWorkTaskList(WorkTask.WorkTaskState state, boolean needShowLoading){
        if(needShowLoading){
            taskList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            showWaiting(true);
        }
        // Any state other than these three sends no request.
        if(state == WorkTask.WorkTaskState.UNACCEPT){
            workTaskModle.requestTaskList_ByState(WorkTask.WorkTaskState.UNACCEPT, needShowLoading);
        }else if(state == WorkTask.WorkTaskState.WAS_ACCEPT){
            workTaskModle.requestTaskList_ByState(WorkTask.WorkTaskState.WAS_ACCEPT, needShowLoading);
        }else if(state == WorkTask.WorkTaskState.WAS_PROCESS){
            workTaskModle.requestTaskList_ByState(WorkTask.WorkTaskState.WAS_PROCESS, needShowLoading);
        }
    }
}
