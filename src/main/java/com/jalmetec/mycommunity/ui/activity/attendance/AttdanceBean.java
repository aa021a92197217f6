package com.jalmetec.mycommunity.ui.activity.attendance;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 考勤组：班次、考勤时间（如 "08:30-17:30"）、工作日和今天的打卡进度 workMark
 */
@Getter
@Setter
public class AttdanceBean implements Serializable{
    private int id;
    private String attenceGroupName;
    private int workShiftId;
    private String roleId;
    private String attenceRoleId;
    private String attenceTime;
    private String attenceType;
    private int mon;
    private int tue;
    private int wed;
    private int thur;
    private int fri;
    private int sat;
    private int sun;
    private int attdancePlaceId;
    private int workShiftNum;
    private int workMark;
    private String lal;
    private int punchResult;
}
