package com.jalmetec.mycommunity.bean;

import java.io.Serializable;

import lombok.Getter;

/**
 * 认证审核列表条目
 */
@Getter
public class AudirListBean implements Serializable {
    private String id;
    /**
     * 审核状态: 1 待审核, 2 已驳回, 3 已通过
     */
    private String auditStatus;
    /**
     * 关系类别: 1 业主, 2 租户, 3 业主亲属
     */
    private String relationType;
    private String userName;
}
