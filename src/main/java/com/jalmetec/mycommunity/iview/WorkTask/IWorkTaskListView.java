package com.jalmetec.mycommunity.iview.WorkTask;

import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.entity.WorkTask;

public interface IWorkTaskListView {
    void showWorkTaskList(WorkTask.WorkTaskState state, boolean isSuccess);
    void showWorkTaskList(GrabTask.WorkTaskState state);
    void showFailResult(WorkTask.WorkTaskState state, String result);
}
