package com.jalmetec.mycommunity.security;

import lombok.Getter;

/**
 * 预警信息
 */
@Getter
public class WarnInformation {
    private int id;
    private String type;
    private String rowTime;
    private String location;
    private String deviceName;
    private String imgUrl;
    private String plateNo;
    private String ownerName;
    private String ownerPhone;
}
