/*
 * Holds one receiver's community id, numeric id, phone, address and name as plain setters and
 * getters. toString builds its text by calling each getter rather than reading the fields
 * directly.
 */
package com.jalmetec.mycommunity.bean;

public class RecevierNameAndAddressBean {
    private String communityId;
    /**
     * A primitive int, so it reads 0 until setId is called and can never be null.
     */
    private int id;
    private String phone;
    private String receiveAddress;
    private String receiveName;
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }
    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    @Override
    public String toString() {
        // Goes through the getters, so an override of any getter changes this output. Unset
        // strings print as null; for example, a fresh instance prints "communityId=null, id=0".
        return "RecevierNameAndAddressBean(communityId=" + this.getCommunityId() + ", id=" + this.getId() + ", phone=" + this.getPhone() + ", receiveAddress=" + this.getReceiveAddress() + ", receiveName=" + this.getReceiveName() + ")";
    }

    public String getCommunityId() {
        return this.communityId;
    }
    public int getId() {
        return this.id;
    }
    public String getPhone() {
        return this.phone;
    }
    public String getReceiveAddress() {
        return this.receiveAddress;
    }
    public String getReceiveName() {
        return this.receiveName;
    }
}
