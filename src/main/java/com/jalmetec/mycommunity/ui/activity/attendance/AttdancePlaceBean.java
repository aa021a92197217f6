package com.jalmetec.mycommunity.ui.activity.attendance;

import java.io.Serializable;

import lombok.Getter;

/**
 * 考勤地点：名称、百度坐标（bd09ll）和有效范围（米）
 */
@Getter
public class AttdancePlaceBean implements Serializable {
    private String attendancePlace;
    private double latitude;
    private double longitude;
    private int effectiveRange;
}
