package com.jalmetec.mycommunity.bean;

/**
 * Posted by the chat screen when the user joins or leaves a chat room.
 */
public class EventBusMsgBean {
    private String emUserId;
    private boolean isjoin;

    public String getEmUserId() {
        return emUserId;
    }

    public void setEmUserId(String emUserId) {
        this.emUserId = emUserId;
    }

    public boolean getIsjoin() {
        return isjoin;
    }

    public void setIsjoin(boolean isjoin) {
        this.isjoin = isjoin;
    }
}
