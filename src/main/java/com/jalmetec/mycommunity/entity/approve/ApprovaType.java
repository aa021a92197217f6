package com.jalmetec.mycommunity.entity.approve;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 审批流程类型(请假等): 流程id与名称
 */
@Getter
@Setter
public class ApprovaType implements Serializable {
    private int processId;//流程id
    private String processName;//流程名称
}
