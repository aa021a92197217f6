/*
 * Shows two task lists as one list, with grab tasks first and work tasks after them. A position
 * below the grab count reads from the grab list, and any later position is offset by that count
 * into the work list. getView fills a cached ViewHolder for each row. Contact rows and the
 * finish-state label are shown or hidden per item, and the finish-state label is shown only when
 * workTaskState is 2. The add, set and clear methods change the lists and then call
 * notifyDataSetChanged, except setTaskDatas and setGrab2TaskDatas when given null.
 * setWorkTaskState does not refresh the view, so call it before changing data or notify
 * afterwards.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.entity.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class WorktaskAdapter extends BaseAdapter {

    /**
     * Work tasks, listed after every grab task. This field is only assigned here, so the null
     * checks in the mutators below always pass.
     */
    private ArrayList<WorkTask> taskDatas = new ArrayList<WorkTask>();
    /**
     * Grab tasks, which take the first rows of the combined list.
     */
    private ArrayList<GrabTask> grab2TaskDatas = new ArrayList<GrabTask>();
    /**
     * A value of 2 makes each row show its finish state; any other value hides that label.
     */
    private int workTaskState = 0;
    @Override
    public int getCount() {
        return grab2TaskDatas.size()+taskDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Example with 2 grab tasks and 3 work tasks: position 1 returns grab task 1, position 3
        // returns work task 1 (3 - 2), and position 5 or more returns null.
        if(grab2TaskDatas.size() > position){
            return grab2TaskDatas.get(position);
        }else if(taskDatas.size() > (position -grab2TaskDatas.size())){
            return taskDatas.get(position -grab2TaskDatas.size());
        }
        return null;

    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the ids of work-task rows shift whenever grab tasks
        // are added before them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rejects positions beyond the combined count.
        if(position>taskDatas.size() + grab2TaskDatas.size()){
            return null;
        }
        ViewHolder holder = null;
        // A new row inflates the layout once and caches its child views in the tag, and recycled
        // rows reuse them. Each branch below must set every visibility it touches, or a recycled
        // row keeps the state of the row it last showed.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_task_item, null);
            holder = new ViewHolder();
            holder.taskTitle = (TextView)convertView.findViewById(R.id.taskTitle);
            holder.urgentState = (ImageView)convertView.findViewById(R.id.urgentState);
            holder.taskType = (TextView)convertView.findViewById(R.id.taskType);
            holder.taskTime = (TextView)convertView.findViewById(R.id.taskTime);
            holder.taskFinishState = (TextView)convertView.findViewById(R.id.finishState);
            holder.nameView = (TextView)convertView.findViewById(R.id.orderName);
            holder.phoneView = (TextView)convertView.findViewById(R.id.orderPhone);
            holder.addressView = (TextView)convertView.findViewById(R.id.orderAddress);
            holder.nameLayout = (LinearLayout)convertView.findViewById(R.id.orderNameLayout);
            holder.phoneLayout = (LinearLayout)convertView.findViewById(R.id.orderPhoneLayout);
            holder.addressLayout = (LinearLayout)convertView.findViewById(R.id.orderAddressLayout);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // This branch handles grab-task rows, which use the unshifted position.
        if(grab2TaskDatas.size() >position){
            GrabTask mTask  = grab2TaskDatas.get(position);
            if(mTask != null ){
                holder.taskTitle.setText(mTask.getContent());
                holder.taskType.setText(mTask.getWorkOrderTypeEx());
                holder.taskTime.setText(mTask.getTime_Format("yyyy-MM-dd HH:mm"));
                // Grab tasks never show the urgent icon.
                holder.urgentState.setVisibility(View.GONE);
                holder.taskFinishState.setVisibility(View.GONE);
                int type = Integer.valueOf(mTask.getWorkOrderType()).intValue();
                // Work order type 3 shows the owner name, phone and address rows, and every other
                // type hides them.
                if(type == 3){
                    holder.nameLayout.setVisibility(View.VISIBLE);
                    holder.phoneLayout.setVisibility(View.VISIBLE);
                    holder.addressLayout.setVisibility(View.VISIBLE);
                    holder.nameView.setText(mTask.getOwnerName());
                    holder.phoneView.setText(mTask.getMobilePhone());
                    holder.addressView.setText(mTask.getOwnerAddress());
                }else{
                    holder.nameLayout.setVisibility(View.GONE);
                    holder.phoneLayout.setVisibility(View.GONE);
                    holder.addressLayout.setVisibility(View.GONE);
                }
                // Finished grab tasks are shown in grey and all other states in red, and only in
                // state 2.
                if(workTaskState == 2){
                    holder.taskFinishState.setVisibility(View.VISIBLE);
                    holder.taskFinishState.setText(mTask.getHistoryStatus().getString());
                    if(mTask.getHistoryStatus() == GrabTask.GrabTaskFinishState.FINISH){
                        holder.taskFinishState.setTextColor(MyApp.getMycontext().getResources().getColor(R.color.color_999999));
                    }else{
                        holder.taskFinishState.setTextColor(Color.RED);
                    }
                }else{
                    holder.taskFinishState.setVisibility(View.GONE);
                }

            }
        }else if(taskDatas.size() >(position - grab2TaskDatas.size())){
            WorkTask mTask  = taskDatas.get(position - grab2TaskDatas.size());
            if(mTask != null){
                holder.taskTitle.setText(mTask.getTitle());
                holder.taskType.setText(mTask.getTaskType().getString());
                holder.taskTime.setText(mTask.getCreateTime_Format("yyyy-MM-dd HH:mm"));
                // The explicit GONE below clears an icon left from a recycled emergency row.
                if(mTask.getLevel() == WorkTask.WorkTaskLevel.EMERGENCY){
                    holder.urgentState.setVisibility(View.VISIBLE);
                }else{
                    holder.urgentState.setVisibility(View.GONE);
                }
                // Matches the task type's display string against a fixed label. Contact rows
                // appear only on an exact match, so changing that label's text elsewhere silently
                // hides them.
                if (mTask.getTaskType().getString().equals("投诉工单")){
                    holder.nameLayout.setVisibility(View.VISIBLE);
                    holder.phoneLayout.setVisibility(View.VISIBLE);
                    holder.addressLayout.setVisibility(View.VISIBLE);
                    holder.nameView.setText(mTask.getOwnerName());
                    holder.phoneView.setText(mTask.getMobilePhone());
                    holder.addressView.setText(mTask.getOwnerAddress());
                }else{
                    holder.nameLayout.setVisibility(View.GONE);
                    holder.phoneLayout.setVisibility(View.GONE);
                    holder.addressLayout.setVisibility(View.GONE);
                }
                // The finish label is grey for FINISH and red otherwise, and it appears only in
                // state 2.
                if(workTaskState == 2){
                    holder.taskFinishState.setVisibility(View.VISIBLE);
                    holder.taskFinishState.setText(mTask.getFinishStatus().getString());
                    if(mTask.getFinishStatus() == WorkTask.WorkTaskFinishState.FINISH){
                        holder.taskFinishState.setTextColor(MyApp.getMycontext().getResources().getColor(R.color.color_999999));
                    }else{
                        holder.taskFinishState.setTextColor(Color.RED);
                    }
                }else{
                    holder.taskFinishState.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the child views of one row so that findViewById runs only when the row is inflated.
     */
    class ViewHolder {
        public TextView taskTitle;
        public ImageView urgentState;
        public TextView taskType;
        public TextView taskTime;
        public TextView taskFinishState;
        public TextView nameView;
        public TextView phoneView;
        public TextView addressView;
        public LinearLayout nameLayout;
        public LinearLayout phoneLayout;
        public LinearLayout addressLayout;

    }

    /**
     * Appends a batch of work tasks and skips null or empty input, but it notifies the view in
     * every case.
     */
    public void addData(List<WorkTask> datas){
        if(this.taskDatas !=null && datas != null && !datas.isEmpty()){
            this.taskDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }
    /**
     * Appends a batch of grab tasks, which appear before all work tasks. Null or empty input is
     * skipped, and the view is notified anyway.
     */
    public void addGrabData(List<GrabTask> datas){
        if(this.grab2TaskDatas !=null && datas != null && !datas.isEmpty()){
            this.grab2TaskDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }
    /**
     * Appends one work task without checking for null, then notifies the view.
     */
    public void addItem(WorkTask task){
        if(this.taskDatas !=null ){
            this.taskDatas.add(task);
        }
        this.notifyDataSetChanged();
    }
    /**
     * Appends one grab task without checking for null, then notifies the view.
     */
    public void addGrabItem(GrabTask task){
        if(this.grab2TaskDatas !=null ){
            this.grab2TaskDatas.add(task);
        }
        this.notifyDataSetChanged();
    }
    /**
     * Replaces the work tasks. A non-null list, including an empty one, clears the old tasks and
     * notifies the view through addData. A null list only clears, without notifying.
     */
    public void setTaskDatas(List<WorkTask> nodes){
        if(this.taskDatas !=null && nodes != null){
            this.taskDatas.clear();
            this.addData(nodes);
        }else if(nodes == null){
            this.taskDatas.clear();
        }
    }
    /**
     * Replaces the grab tasks with the same rules as setTaskDatas: a null list clears them without
     * notifying.
     */
    public void setGrab2TaskDatas(List<GrabTask> nodes){
        if(this.grab2TaskDatas !=null && nodes != null){
            this.grab2TaskDatas.clear();
            this.addGrabData(nodes);
        }else if(nodes == null){
            this.grab2TaskDatas.clear();
        }
    }
    /**
     * Empties both lists and notifies the view once.
     */
    public void clear(){
        if(this.taskDatas !=null){
            this.taskDatas.clear();
        }
        if(grab2TaskDatas != null){
            grab2TaskDatas.clear();
        }
        this.notifyDataSetChanged();
    }
    /**
     * Counts work tasks only. getGrab2TaskDatasCount counts grab tasks, and getCount returns their
     * sum.
     */
    public int getTaskDatasCount(){
        return this.taskDatas.size();
    }
    public int getGrab2TaskDatasCount(){
        return this.grab2TaskDatas.size();
    }
    /**
     * Stores the display state only; call notifyDataSetChanged for it to reach rows that are
     * already shown.
     */
    public void setWorkTaskState(int workTaskState){
        this.workTaskState = workTaskState;
    }
}
