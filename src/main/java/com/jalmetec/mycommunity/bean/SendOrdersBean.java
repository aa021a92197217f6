package com.jalmetec.mycommunity.bean;

import com.jalmetec.mycommunity.entity.WorkTask;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 派单列表中的工单：工作任务的字段加接单人、监督人，taskType 与 dealStatus 为数字字符串
 */
public class SendOrdersBean implements Serializable {

    private int id;
    private String taskNo;
    private String taskType;
    private String title;
    private String content;
    private String createTime;
    private String ownerName;
    private String mobilePhone;
    private String ownerAddress;
    private ArrayList<String> images;
    private String dealStatus;
    private String employeeName;
    private String controlUserName;

    public int getId() {
        return id;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTaskType() {
        return taskType;
    }

    public WorkTask.WorkTaskType getTaskType_Type() {
        return WorkTask.WorkTaskType.fromInt(Integer.valueOf(taskType));
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime_Format() {
        return createTime == null ? "" : createTime;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public ArrayList<String> getImagesList() {
        return images == null ? new ArrayList<String>() : images;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getControlUserName() {
        return controlUserName;
    }
}
