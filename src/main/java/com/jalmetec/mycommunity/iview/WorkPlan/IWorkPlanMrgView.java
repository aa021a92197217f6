package com.jalmetec.mycommunity.iview.WorkPlan;

import java.util.List;

public interface IWorkPlanMrgView {
    void setWorkPlan(List<Integer> list, int type);
    void setMyCalendar(int year, int month, int day);
    void errorShow();
}
