package com.jalmetec.mycommunity.iview.WorkTask.grabTask;

import com.jalmetec.mycommunity.entity.GrabTask;

import java.util.List;

public interface IGrabTaskView {
    void showSegmentedGroup(boolean isShow);
    void showWorkTaskList(List<GrabTask> taskList);
    void showFailResult(String msg);
}
