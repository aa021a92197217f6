/*
 * Holds one parcel record as a Serializable bean with plain setters and getters. It covers
 * wayBillNo and goodNo, arrive, print and sign times, receiver name, mobile and address, captcha,
 * and several status values. Times are stored as strings and some status and id fields as Object;
 * every getter returns its field unchanged. toString builds its text by calling each getter, in
 * the order the fields are declared. Serializing an instance succeeds only if every Object-typed
 * value it holds is itself Serializable.
 */
package com.jalmetec.mycommunity.bean;

import java.io.Serializable;

public class SearchCourierBean implements Serializable {
    /**
     * Object-typed, so the getter returns whatever value was set, or null; the same holds for
     * expressId, isDelete, printStatus and sort.
     */
    private Object accountStatus;
    private String address;
    /**
     * Kept as raw text and returned unchanged, unlike the time getters in DryCleanListBean, which
     * convert their value.
     */
    private String arriveTime;
    /**
     * Stored and returned as plain text, and included in toString, so printing the object writes
     * this value out along with the receiver's mobile and address.
     */
    private String captcha;
    private String collectOpterId;
    private String communityId;
    private Object expressId;
    private String fixPhone;
    private String goodNo;
    /**
     * A primitive int that reads 0 until setId is called, so an id that was never set cannot be
     * told apart from an id of 0.
     */
    private int id;
    private Object isDelete;
    /**
     * A primitive int that defaults to 0, so a status that was never set reads the same as a
     * status code of 0; wayBillStatus behaves the same way.
     */
    private int msgStatusCode;
    private String printName;
    private Object printStatus;
    private String printTime;
    private String receiveAddress;
    private String receiveMobile;
    private String receiveName;
    private String signName;
    private String signTime;
    private Object sort;
    private String wayBillNo;
    private int wayBillStatus;

    public void setAccountStatus(Object accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCollectOpterId(String collectOpterId) {
        this.collectOpterId = collectOpterId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setExpressId(Object expressId) {
        this.expressId = expressId;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(Object isDelete) {
        this.isDelete = isDelete;
    }

    public void setMsgStatusCode(int msgStatusCode) {
        this.msgStatusCode = msgStatusCode;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public void setPrintStatus(Object printStatus) {
        this.printStatus = printStatus;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public void setWayBillStatus(int wayBillStatus) {
        this.wayBillStatus = wayBillStatus;
    }

    /**
     * Calls each getter in declaration order. Unset strings and Object values print as null, and
     * unset ints print as 0. For example, a fresh instance begins with
     * "SearchCourierBean(accountStatus=null, address=null".
     */
    @Override
    public String toString() {
        return "SearchCourierBean(accountStatus=" + this.getAccountStatus() + ", address=" + this.getAddress() + ", arriveTime=" + this.getArriveTime() + ", captcha=" + this.getCaptcha() + ", collectOpterId=" + this.getCollectOpterId() + ", communityId=" + this.getCommunityId() + ", expressId=" + this.getExpressId() + ", fixPhone=" + this.getFixPhone() + ", goodNo=" + this.getGoodNo() + ", id=" + this.getId() + ", isDelete=" + this.getIsDelete() + ", msgStatusCode=" + this.getMsgStatusCode() + ", printName=" + this.getPrintName() + ", printStatus=" + this.getPrintStatus() + ", printTime=" + this.getPrintTime() + ", receiveAddress=" + this.getReceiveAddress() + ", receiveMobile=" + this.getReceiveMobile() + ", receiveName=" + this.getReceiveName() + ", signName=" + this.getSignName() + ", signTime=" + this.getSignTime() + ", sort=" + this.getSort() + ", wayBillNo=" + this.getWayBillNo() + ", wayBillStatus=" + this.getWayBillStatus() + ")";
    }
    public Object getAccountStatus() {
        return this.accountStatus;
    }
    public String getAddress() {
        return this.address;
    }
    public String getArriveTime() {
        return this.arriveTime;
    }
    public String getCaptcha() {
        return this.captcha;
    }
    public String getCollectOpterId() {
        return this.collectOpterId;
    }
    public String getCommunityId() {
        return this.communityId;
    }
    public Object getExpressId() {
        return this.expressId;
    }
    public String getFixPhone() {
        return this.fixPhone;
    }
    public String getGoodNo() {
        return this.goodNo;
    }
    /**
     * Returns the primitive id directly, so callers never need a null check.
     */
    public int getId() {
        return this.id;
    }
    public Object getIsDelete() {
        return this.isDelete;
    }
    public int getMsgStatusCode() {
        return this.msgStatusCode;
    }
    public String getPrintName() {
        return this.printName;
    }
    public Object getPrintStatus() {
        return this.printStatus;
    }
    public String getPrintTime() {
        return this.printTime;
    }
    public String getReceiveAddress() {
        return this.receiveAddress;
    }
    public String getReceiveMobile() {
        return this.receiveMobile;
    }
    public String getReceiveName() {
        return this.receiveName;
    }
    public String getSignName() {
        return this.signName;
    }
    public String getSignTime() {
        return this.signTime;
    }
    public Object getSort() {
        return this.sort;
    }
    public String getWayBillNo() {
        return this.wayBillNo;
    }
    public int getWayBillStatus() {
        return this.wayBillStatus;
    }
}
