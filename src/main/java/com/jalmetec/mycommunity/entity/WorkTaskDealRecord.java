package com.jalmetec.mycommunity.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One assignee's deal record of a work task (attached 0 = executor, 1 = checker).
 */
public class WorkTaskDealRecord {

    private String userId;
    private String userName;
    private int attached;
    private int dealStatus;
    private int finishStatus;
    private String dealContent;
    private long dealTime;
    private long takeTime;
    private ArrayList<String> images;
    private HomeMaintenanceEvaluate taskLogEvaluate;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getAttachedStatus() {
        return attached;
    }

    public WorkTask.WorkTaskState getDealStatus() {
        return WorkTask.WorkTaskState.fromInt(dealStatus);
    }

    public WorkTask.WorkTaskFinishState getFinishStatus() {
        return WorkTask.WorkTaskFinishState.fromInt(finishStatus);
    }

    public String getDealContent() {
        return dealContent;
    }

    public String getDealTime_Format() {
        return format(dealTime);
    }

    public String getTakeTime_Format() {
        return format(takeTime);
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public HomeMaintenanceEvaluate getTaskLogEvaluate() {
        return taskLogEvaluate;
    }

    private static String format(long time) {
        return time != 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)) : "";
    }
}
