package com.jalmetec.mycommunity.bean;

import java.io.Serializable;

/**
 * 可接单（或监督）的员工
 */
public class ReceiverOrdersPersonBean implements Serializable {

    private String userId;
    private String employeeName;

    public String getUserId() {
        return userId;
    }

    public String getEmployeeName() {
        return employeeName;
    }
}
