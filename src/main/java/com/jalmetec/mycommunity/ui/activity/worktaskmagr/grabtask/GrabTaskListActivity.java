/*
 * Lists work tasks in two groups, grab tasks and dispatched tasks, and loads them through
 * GrabTaskModle, which is given this activity as its IGrabTaskView. onCreate binds the views,
 * creates the model, resets the screen and asks the model for the current user type.
 * showSegmentedGroup shows or hides the grab/dispatch switch and always requests the WAS_GRAB
 * list. Every load starts behind the waiting view, which showWorkTaskList or showFailResult
 * replaces with the list. Tapping a row opens OrderDetailsActivity for a result, and a RESULT_OK
 * return resets the screen and repeats the user-type request.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.grabtask;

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

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.iview.WorkTask.grabTask.IGrabTaskView;
import com.jalmetec.mycommunity.model.WorkTask.grabtask.GrabTaskModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.adapter.GrabTaskListAdapter;
import com.jalmetec.mycommunity.ui.widget.segmented.SegmentedGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述: 工作任务列表（抢单、派单）
 */
public class GrabTaskListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, IGrabTaskView {

    @Bind(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @Bind(R.id.taskList)
    ListView taskList;
    /**
     * The adapter is created along with the activity, so initView can attach and clear it on every
     * call, including repeat calls from onActivityResult.
     */
    GrabTaskListAdapter taskListAdapter = new GrabTaskListAdapter();

    GrabTaskModle grabTaskModle;
    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;
    /**
     * This request code is checked in onActivityResult to recognise returns from
     * OrderDetailsActivity.
     */
    private final int TASK_DETAIL_INFO_ACTIVITY_RESULT = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_task_list);

        // Binding must come before initView, which uses segmentedGroup, taskList and loadWaiting.
        ButterKnife.bind(this);
        grabTaskModle = new GrabTaskModle(this);
        initView();

        grabTaskModle.getCurrentUserType();

    }

    private void initView(){
        setTitle(getString(R.string.grab_task_title));
        segmentedGroup.setOnCheckedChangeListener(this);
        // The switch stays hidden until showSegmentedGroup(true) is called.
        segmentedGroup.setVisibility(View.GONE);
        taskList.setAdapter(taskListAdapter);
        taskListAdapter.clear();
        taskList.setOnItemClickListener(this);

        showWaiting();

    }
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        showWaiting();
        // Any other id is ignored, but showWaiting has already run, so the waiting view stays up.
        if (id == R.id.grabTask){
            grabTaskModle.getTaskList(GrabTask.GrabTaskState.WAS_GRAB);

        }else if (id == R.id.dispatchTask){
            grabTaskModle.getTaskList(GrabTask.GrabTaskState.WAS_SEND);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The row position indexes the adapter's data directly, and the task is passed to the
        // detail screen as the "grabTask" extra.
        GrabTask task = (GrabTask)taskListAdapter.getItem(position);

        Intent intent = new Intent();
        intent.setClass(this, OrderDetailsActivity.class);
        intent.putExtra("grabTask", task);
        startActivityForResult(intent, TASK_DETAIL_INFO_ACTIVITY_RESULT);
    }

    private  void showWaiting(){
        loadWaiting.setVisibility(View.VISIBLE);
        taskList.setVisibility(View.GONE);
    }
    private  void hideWaitting(){
        loadWaiting.setVisibility(View.GONE);
        taskList.setVisibility(View.VISIBLE);
    }


    @Override
    public void showSegmentedGroup(boolean isShow){
        if (!isShow){
            segmentedGroup.setVisibility(View.GONE);
        }else{
            segmentedGroup.setVisibility(View.VISIBLE);
            // Showing the switch also selects the grab tab, which matches the WAS_GRAB list
            // requested next.
            segmentedGroup.setChecked(R.id.grabTask);
        }
        // The grab list is loaded whether or not the switch is shown, so dispatched tasks load
        // only when the user changes tab.
        grabTaskModle.getTaskList(GrabTask.GrabTaskState.WAS_GRAB);
    }

    @Override
    public void showWorkTaskList(List<GrabTask> taskList){
        hideWaitting();
        taskListAdapter.setTaskDatas(taskList);
    }


    @Override
    public void showFailResult(String msg){
        hideWaitting();
        // The list is emptied before the message appears, so no stale tasks remain visible.
        taskListAdapter.clear();

        final Toast succToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        succToast.show();

        final Timer timer = new Timer();
        // After 1000 ms the timer stops itself, hides the toast, sets RESULT_OK and closes this
        // screen.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                succToast.cancel();
                GrabTaskListActivity.this.setResult(RESULT_OK);
                GrabTaskListActivity.this.finish();
            }
        },1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a canceled return, leave the current list as it is.
        if (requestCode == TASK_DETAIL_INFO_ACTIVITY_RESULT && resultCode == RESULT_OK){
            // initView clears the adapter, hides the switch and shows the waiting view before the
            // data is requested again.
            initView();
            grabTaskModle.getCurrentUserType();
        }
    }
}
