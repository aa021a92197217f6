package com.jalmetec.mycommunity.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 车辆登记
 */
@Getter
@Setter
@ToString
public class CarOrder extends Entity {
    private String id;
    private String plateNo;
    private String linkMan;
    private String linkManTel;
    private String linkManAddress;
    private String drivingLicensePhoto;
}
