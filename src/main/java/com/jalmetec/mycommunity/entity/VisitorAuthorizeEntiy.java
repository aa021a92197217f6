package com.jalmetec.mycommunity.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 访客授权（生成访客开门二维码）
 */
@Getter
@Setter
public class VisitorAuthorizeEntiy extends Entity {
    private String userId;
    private String visitorName;
    private String visitorTelephone;
    private String startTime;
    private String endTime;
    private int effecNumber;
    private int visitorGender;
    private int isDrive;
    private String visitorPurpose;
}
