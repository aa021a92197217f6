package com.jalmetec.mycommunity.iview.WorkPlan;

public interface IWorkPlanEditView {
    void showResult(String msg);
    void onWorkPlanEditFinish();
}
