package com.jalmetec.mycommunity.bean;

import lombok.Getter;
import lombok.ToString;

/**
 * 认证审核详情
 */
@Getter
@ToString
public class AudirDetailBean {
    /**
     * 关系类别: 1 业主, 2 租户, 3 业主亲属
     */
    private String relationType;
    private String communityName;
    private String buildingAddress;
    private String userName;
    /**
     * 国籍、性别、民族: R.array.country、sex、nation 的下标
     */
    private String nationality;
    private String gender;
    private String ethnicGroup;
    private Object mobilePhone;
    /**
     * 证件类型: "0" 身份证, "1" 护照, "2" 外国人居留证
     */
    private Object idCardType;
    private Object idCardNo;
    /**
     * 驳回理由
     */
    private String auditCommnet;
}
