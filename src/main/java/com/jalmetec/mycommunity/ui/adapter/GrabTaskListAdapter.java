/*
 * Backs a list view with an in-memory list of GrabTask rows, each drawn from the work_task_item
 * layout with the task content, its time as "yyyy-MM-dd HH:mm" and its type text. Callers fill or
 * reset the list through addData, addItem, setTaskDatas or clear, and each of these asks the view
 * to redraw. getView reuses row views through a ViewHolder kept in the view tag.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.GrabTask;

import java.util.ArrayList;
import java.util.List;

public class GrabTaskListAdapter extends BaseAdapter {


	/**
	 * Rows in display order. The constructor creates this list, so the null checks in the mutators
	 * do not see null here.
	 */
	private ArrayList<GrabTask> taskDatas ;
	public GrabTaskListAdapter(){
		taskDatas = new ArrayList<GrabTask>();
	}

	@Override
	public int getCount() {
		return taskDatas.size();
	}

	@Override
	public Object getItem(int i) {
		// A position at or past the end returns null instead of throwing.
		if(taskDatas.size()>i){
			return taskDatas.get(i);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int i) {
		// The position is used as the row id, so ids shift when rows are added or removed in front
		// of it.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
        if (i > taskDatas.size()) {
            return null;
        }
		ViewHolder viewHolder = null;
		// First use of this slot: the layout is inflated once and its child views are cached in
		// the tag, so later binds skip findViewById.
		if(view ==null){
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.work_task_item,null);
			viewHolder = new ViewHolder();
			viewHolder.taskTitle = (TextView)view.findViewById(R.id.taskTitle);
			viewHolder.urgentState = (ImageView)view.findViewById(R.id.urgentState);
			viewHolder.taskType = (TextView)view.findViewById(R.id.taskType);
			viewHolder.taskTime = (TextView)view.findViewById(R.id.taskTime);
			viewHolder.taskFinishState = (TextView)view.findViewById(R.id.finishState);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)view.getTag();
		}

		GrabTask task = taskDatas.get(i);
        if (task != null) {
            viewHolder.taskTitle.setText(task.getContent());
            // The urgent icon and finish-state text are hidden on every bind, so a recycled view
            // never shows them for a grab task.
            viewHolder.urgentState.setVisibility(View.GONE);
            viewHolder.taskTime.setText(task.getTime_Format("yyyy-MM-dd HH:mm"));
            viewHolder.taskType.setText(task.getWorkOrderTypeEx());
	       viewHolder.taskFinishState.setVisibility(View.GONE);
        }
        return view;
    }
	
    public void addData(List<GrabTask> taskList) {
        if (taskDatas != null && taskList != null && !taskList.isEmpty()) {
			taskDatas.addAll(taskList);
        }
        // This runs even when nothing was added, so a null or empty list still triggers a redraw.
        notifyDataSetChanged();
    }

    public void addItem(GrabTask task) {
        if (taskDatas != null) {
			taskDatas.add(task);
        }
        notifyDataSetChanged();
    }


    public void setTaskDatas(List<GrabTask> taskList) {
        if (taskDatas != null && taskList != null) {
			// Clearing and then delegating to addData replaces the contents. A null list leaves
			// the current rows untouched and sends no notification.
			taskDatas.clear();
            addData(taskList);
        }
    }
	
	public void clear() {
        if (taskDatas != null) {
			taskDatas.clear();
            notifyDataSetChanged();
        }
    }

	class ViewHolder {
		public TextView taskTitle;
		public ImageView urgentState;
		public TextView taskType;
		public TextView taskTime;
		public TextView taskFinishState;
	}
}
