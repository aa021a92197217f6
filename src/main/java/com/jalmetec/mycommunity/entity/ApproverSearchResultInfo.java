package com.jalmetec.mycommunity.entity;

import lombok.Getter;

/**
 * 审批人搜索结果
 */
@Getter
public class ApproverSearchResultInfo {
    private String userId;
    private String employeeName;
    private String mobilePhone;
}
