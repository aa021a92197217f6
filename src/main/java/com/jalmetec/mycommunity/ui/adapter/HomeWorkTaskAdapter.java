/*
 * Merges two lists into one list for the home screen: GrabTask rows first, then WorkTask rows.
 * getCount reports twice the combined size, so the whole sequence appears a second time. getItem
 * and getView fold any position past the first pass back by the combined size. They then use the
 * grab list if the index falls inside it, and otherwise the work-task list, offset by the grab
 * count. The mutators change one list or both and call notifyDataSetChanged. getRealCount gives
 * the single-pass total.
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
import com.jalmetec.mycommunity.entity.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkTaskAdapter extends BaseAdapter {


	private ArrayList<WorkTask> taskDatas;
	private ArrayList<GrabTask> grab2TaskDatas;

	public HomeWorkTaskAdapter() {
		taskDatas = new ArrayList<WorkTask>();
        grab2TaskDatas = new ArrayList<GrabTask>();
	}

	@Override
	public int getCount() {
		// Example: 2 grab tasks and 3 work tasks give 10 rows. Positions 0–4 and 5–9 show the same
		// five tasks.
		return (grab2TaskDatas.size() + taskDatas.size()) * 2 ;
	}


    /**
     * Number of distinct tasks, without the doubling used by getCount.
     */
    public int getRealCount() {
        return grab2TaskDatas.size() + taskDatas.size() ;
    }

	@Override
	public Object getItem(int i) {
		// Folding back: with sizes 2 and 3, position 7 is past 4, so it becomes 2, which maps to
		// the first work task (2 - 2 = 0).
		if (i > grab2TaskDatas.size() + taskDatas.size() - 1) {
			i = i - grab2TaskDatas.size() - taskDatas.size();
		}
		if (grab2TaskDatas.size() > i) {
			return grab2TaskDatas.get(i);
		} else if (taskDatas.size() > i - grab2TaskDatas.size() ) {
			return taskDatas.get(i - grab2TaskDatas.size());
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Uses the same folding as getItem, so both passes draw identical rows.
		if (i > grab2TaskDatas.size() + taskDatas.size() - 1) {
			i = i - grab2TaskDatas.size() - taskDatas.size();
		}
		if (i > taskDatas.size() + grab2TaskDatas.size()) {
			return null;
		}
		ViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_worktask_item, null);
			viewHolder = new ViewHolder();
			viewHolder.typeView = (TextView) view.findViewById(R.id.orderType);
			viewHolder.titleView = (TextView) view.findViewById(R.id.orderTitle);
			viewHolder.timeView = (TextView) view.findViewById(R.id.orderTime);
			viewHolder.urgentStateView = (ImageView) view.findViewById(R.id.urgentState);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Grab rows always hide the urgent icon, and work rows show it only at EMERGENCY level.
		// Each branch sets the visibility because a recycled view may still carry the previous
		// row's state.
		if (grab2TaskDatas.size() > i) {
            GrabTask task = grab2TaskDatas.get(i);
            if (task != null) {
				viewHolder.titleView.setText(task.getContent());
				viewHolder.typeView.setText(task.getWorkOrderTypeEx());
				viewHolder.timeView.setText(task.getTime_Format("yyyy-MM-dd HH:mm"));
				viewHolder.urgentStateView.setVisibility(View.GONE);
            }
        } else if (taskDatas.size() > i - grab2TaskDatas.size()) {
            // Work rows take their type label from the task type's getString and their time from
            // the creation time.
            WorkTask task = (WorkTask) taskDatas.get(i - grab2TaskDatas.size());
            viewHolder.typeView.setText(task.getTaskType().getString());
            viewHolder.titleView.setText(task.getTitle());
			viewHolder.timeView.setText(task.getCreateTime_Format("yyyy-MM-dd HH:mm"));
			if (task.getLevel() == WorkTask.WorkTaskLevel.EMERGENCY) {
				viewHolder.urgentStateView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.urgentStateView.setVisibility(View.GONE);
			}
		}
		return view;
	}


    public void addData(List<WorkTask> taskList) {
		if (taskDatas != null && taskList != null && !taskList.isEmpty()) {
			taskDatas.addAll(taskList);
        }
        // This runs even when the list was null or empty.
        notifyDataSetChanged();
    }

	public void addGrabData(List<GrabTask> taskList) {
        if (grab2TaskDatas != null && taskList != null && !taskList.isEmpty()) {
			grab2TaskDatas.addAll(taskList);
        }
        notifyDataSetChanged();
    }

    public void addItem(WorkTask task) {
		if (taskDatas != null) {
			taskDatas.add(task);
        }
        notifyDataSetChanged();
    }

	public void addGrabItem(GrabTask task) {
        if (grab2TaskDatas != null) {
			grab2TaskDatas.add(task);
        }
        notifyDataSetChanged();
    }

    public void setTaskDatas(List<WorkTask> taskList) {
		if (taskDatas != null && taskList != null) {
			taskDatas.clear();
            addData(taskList);
		} else if (taskList == null) {
			taskDatas.clear();
			notifyDataSetChanged();
		}
    }

	public void setGrab2TaskDatas(List<GrabTask> taskList) {
        if (grab2TaskDatas != null && taskList != null) {
			grab2TaskDatas.clear();
            addGrabData(taskList);
		} else if (taskList == null) {
			// Same null handling as setTaskDatas, applied to the grab list only.
			grab2TaskDatas.clear();
			notifyDataSetChanged();
		}
    }

    /**
     * Empties both lists and sends a single notification.
     */
    public void clear() {
		if (taskDatas != null) {
			taskDatas.clear();
		}
        if (grab2TaskDatas != null) {
			grab2TaskDatas.clear();
        }
        notifyDataSetChanged();
    }

	/**
	 * Sizes of each list on its own, without the doubling used by getCount.
	 */
	public int getTaskDatasCount() {
		return taskDatas.size();
	}

	public int getGrab2TaskDatasCount() {
		return grab2TaskDatas.size();
	}

	class ViewHolder {
		public TextView typeView;
		public TextView titleView;
		public TextView timeView;
		public ImageView urgentStateView;
	}
}
