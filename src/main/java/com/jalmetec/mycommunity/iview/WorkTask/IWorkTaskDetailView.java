package com.jalmetec.mycommunity.iview.WorkTask;

import com.jalmetec.mycommunity.entity.WorkTaskDealRecord;

import java.util.ArrayList;

public interface IWorkTaskDetailView {
    void showAcceptTaskSucc(String tips);
    void showTaskDealRecordInfo(ArrayList<WorkTaskDealRecord> records);
    void showFailResult(String result);
}
