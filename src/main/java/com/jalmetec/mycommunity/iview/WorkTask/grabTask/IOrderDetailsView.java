package com.jalmetec.mycommunity.iview.WorkTask.grabTask;

import com.jalmetec.mycommunity.entity.GrabTask;

import java.util.ArrayList;

public interface IOrderDetailsView {
    void showTaskDetailView(GrabTask task);
    void successResult(String result);
    void failedResult(String result);
    void showDispatchers(ArrayList<String> list);
}
