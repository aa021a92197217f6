package com.jalmetec.mycommunity.entity;

/**
 * 员工信息(请假记录中的审批人)
 */
public class UserEmployeeInfo extends Entity {
}
