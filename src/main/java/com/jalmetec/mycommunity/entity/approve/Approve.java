/*
 * Holds one approval record for a workflow step: who applied and who approves, the current,
 * previous and next nodes, the request text, and the start and end times in epoch milliseconds.
 * Plain getters and setters expose every field. A few derived reads are built on top of them: a
 * process-name lookup against a list of ApprovaType entries, formatted start and end times, and a
 * display label for a status code.
 */
package com.jalmetec.mycommunity.entity.approve;

import com.jalmetec.mycommunity.entity.Entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Approve extends Entity {

	/**
	 * Status codes stored in approvalState; no constant is defined for the value 3.
	 */
	public static final int LEAVE_WAITPASS = 0;
	public static final int LEAVE_PASS = 1;
	public static final int LEAVE_REJECT = 2;
	public static final int LEAVE_REFUSE = 4;
	public static final int LEAVE_REJECT_PASS = 5;


	int taskStartId;//流程id
	int aftNodeId;//流程节点id
	String aftNodeName;//流程节点名称
	int id;
	int processId;//流程类型

	String processName;//流程名称
	long applyStartTime;//审批开始时间
	long applyEndTime;//审批结束时间
	int approvalState;//审批状态0待审批 1审批通过 2审批驳回 4 审批驳回成功 5 驳回重新审批通过
	String applyContext;//申请原因
	String approvalUser;//审批人
	String userName;
	String approvalId;//审批人id

	public int getTaskStartId() {
		return taskStartId;
	}

	public void setTaskStartId(int taskStartId) {
		this.taskStartId = taskStartId;
	}

	public int getAftNodeId() {
		return aftNodeId;
	}

	public void setAftNodeId(int aftNodeId) {
		this.aftNodeId = aftNodeId;
	}

	public String getAftNodeName() {
		return aftNodeName;
	}

	public void setAftNodeName(String aftNodeName) {
		this.aftNodeName = aftNodeName;
	}

	/**
	 * The fields behind these accessors are declared further down; Java resolves fields anywhere
	 * in the class body, so the order has no effect.
	 */
	public String getCurrentId() {
		return currentId;
	}

	public void setCurrentId(String currentId) {
		this.currentId = currentId;
	}

	public String getCurrentName() {
		return currentName;
	}

	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getApprovalOrder() {
		return approvalOrder;
	}

	public void setApprovalOrder(String approvalOrder) {
		this.approvalOrder = approvalOrder;
	}

	public String getPreNodeId() {
		return preNodeId;
	}

	public void setPreNodeId(String preNodeId) {
		this.preNodeId = preNodeId;
	}

	public String getPreNodeName() {
		return preNodeName;
	}

	public void setPreNodeName(String preNodeName) {
		this.preNodeName = preNodeName;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getApprovalRemark() {
		return approvalRemark;
	}

	public void setApprovalRemark(String approvalRemark) {
		this.approvalRemark = approvalRemark;
	}

	String approvalName;//审批人名称
	String initiatorForName;//申请人员名称
	String initiatorName;//申请人员名称
	String currentId;//当前节点索引
	String currentName;//当前节点名称
	String roleId;//角色索引
	String approvalOrder;//节点审批排列字段
	String preNodeId;//上一节点索引
	String preNodeName;//上一节点名称
	String businessId;//提交的业务申请id
	String approvalRemark;//备注字段


	public Approve() {
		super();
	}


	/**
	 * Fills every field except taskStartId, aftNodeId and aftNodeName, which keep their defaults
	 * of 0, 0 and null until their setters are called.
	 */
	public Approve(int id, int processId, String processName,
				   long applyStartTime, long applyEndTime, int approvalState,
				   String applyContext, String approvalUser, String userName,
				   String approvalId, String approvalName,
				   String initiatorForName, String initiatorName,
				   String currentId, String currentName, String roleId,
				   String approvalOrder, String preNodeId, String preNodeName, String businessId, String approvalRemark) {
		super();
		this.id = id;
		this.processId = processId;
		this.processName = processName;
		this.applyStartTime = applyStartTime;
		this.applyEndTime = applyEndTime;
		this.approvalState = approvalState;
		this.applyContext = applyContext;
		this.approvalUser = approvalUser;
		this.userName = userName;
		this.approvalId = approvalId;
		this.approvalName = approvalName;
		this.initiatorForName = initiatorForName;
		this.initiatorName = initiatorName;
		this.currentId = currentId;
		this.currentName = currentName;
		this.roleId = roleId;
		this.approvalOrder = approvalOrder;
		this.preNodeId = preNodeId;
		this.preNodeName = preNodeName;
		this.businessId = businessId;
		this.approvalRemark = approvalRemark;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	/**
	 * Linear scan that returns the name of the first ApprovaType whose processId equals this
	 * record's processId; a null list throws NullPointerException.
	 */
	public String getProcessName(List<ApprovaType> approvaTypes) {
		for (ApprovaType approvaType : approvaTypes) {
			if (approvaType.getProcessId() == this.processId) {
				return approvaType.getProcessName();
			}
		}
		// Reached when the list is empty or nothing matches, so callers must handle null.
		return null;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public long getApplyStartTime() {
		return applyStartTime;
	}

	public void setApplyStartTime(long applyStartTime) {
		this.applyStartTime = applyStartTime;
	}

	public long getApplyEndTime() {
		return applyEndTime;
	}

	public void setApplyEndTime(long applyEndTime) {
		this.applyEndTime = applyEndTime;
	}

	public int getApprovalState() {
		return approvalState;
	}

	public void setApprovalState(int approvalState) {
		this.approvalState = approvalState;
	}

	public String getApplyContext() {
		return applyContext;
	}

	public void setApplyContext(String applyContext) {
		this.applyContext = applyContext;
	}

	public String getApprovalUser() {
		return approvalUser;
	}

	public void setApprovalUser(String approvalUser) {
		this.approvalUser = approvalUser;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(String approvalId) {
		this.approvalId = approvalId;
	}

	public String getApprovalName() {
		return approvalName;
	}

	public void setApprovalName(String approvalName) {
		this.approvalName = approvalName;
	}

	public String getInitiatorForName() {
		return initiatorForName;
	}

	public void setInitiatorForName(String initiatorForName) {
		this.initiatorForName = initiatorForName;
	}

	public String getInitiatorName() {
		return initiatorName;
	}

	public void setInitiatorName(String initiatorName) {
		this.initiatorName = initiatorName;
	}

	/**
	 * Treats applyStartTime as milliseconds since the epoch and formats it in the default time
	 * zone, so an unset time of 0 prints the epoch instant; a new SimpleDateFormat is built on
	 * each call rather than shared.
	 */
	public String getLeaveStartFormat() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		return sdf.format(new Date(getApplyStartTime()));
	}

	/**
	 * Same formatting as the start time, applied to applyEndTime.
	 */
	public String getLeaveEndFormat() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		return sdf.format(new Date(getApplyEndTime()));
	}

	/**
	 * Maps a status code to a short label: 0 gives "待批", 1 gives "已批" and 4 gives "驳回". The status
	 * is passed in rather than read from approvalState.
	 */
	public String getString(int status) {
		if (status == LEAVE_WAITPASS) {
			return "待批";
		} else if (status == LEAVE_PASS) {
			return "已批";
		} else if (status == LEAVE_REFUSE) {
			return "驳回";
		}
		// Any other code, including LEAVE_REJECT (2) and LEAVE_REJECT_PASS (5), yields an empty
		// string.
		return "";
	}
}
