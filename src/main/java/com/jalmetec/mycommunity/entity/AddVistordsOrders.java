/*
 * Holds the data for one visitor registration: who visits, when and why, whom they visit, any
 * companions and a list of image strings. It is a plain mutable bean that applies no checks to any
 * field. Values come in through the full constructor or the setters and go out through the getters
 * and toString. visitorType is a plain int, and the three VISTORDS_TYPE constants name its values.
 */
package com.jalmetec.mycommunity.entity;

import java.util.List;

/**
 * 添加访客
 */
public class AddVistordsOrders extends Entity {

    /**
     * The values 0, 1 and 2 for visitorType; nothing in this class rejects other numbers.
     */
    public static final int VISTORDS_TYPE_VISTING = 0;
    public static final int VISTORDS_TYPE_PROJECT = 1;
    public static final int VISTORDS_TYPE_SEVERS = 2;


    private String token;
    private String visitorName;
    private String idCardNo;
    private String visitorMobilePhone;
    /**
     * Meant to hold one of the VISTORDS_TYPE constants; it defaults to 0, which equals
     * VISTORDS_TYPE_VISTING.
     */
    private int visitorType;
    /**
     * Kept as a string; this class imposes no date format.
     */
    private String visitTime;
    private String visitReason;
    private String visitorCompany;
    private String visitedObject;
    private String visitedObjectPhone;
    private String visitAddress;
    /**
     * entourage is free text and entourageNum is a separate count; this class does not keep the
     * two consistent.
     */
    private String entourage;
    /**
     * Starts at 1 for objects made with the no-argument constructor; the full constructor
     * overwrites it with whatever is passed, including 0 or negatives.
     */
    private int entourageNum = 1;
    /**
     * The list reference is stored and returned as given, so later changes by the caller show
     * through this object.
     */
    private List<String> images;

    /**
     * Leaves all strings and images null and visitorType at 0, with entourageNum at its initial 1.
     */
    public AddVistordsOrders(){

    }
    /**
     * Sets every field except visitorCompany, which stays null until setVisitorCompany is called.
     */
    public AddVistordsOrders(String token, String visitorName, String idCardNo,
                             String visitorMobilePhone, int visitorType, String visitTime,
                             String visitReason, String visitedObject, String visitedObjectPhone,
                             String visitAddress, String entourage, int entourageNum, List<String> images) {
        this.token = token;
        this.visitorName = visitorName;
        this.idCardNo = idCardNo;
        this.visitorMobilePhone = visitorMobilePhone;
        this.visitorType = visitorType;
        this.visitTime = visitTime;
        this.visitReason = visitReason;
        this.visitedObject = visitedObject;
        this.visitedObjectPhone = visitedObjectPhone;
        this.visitAddress = visitAddress;
        this.entourage = entourage;
        this.entourageNum = entourageNum;
        this.images = images;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getVisitorMobilePhone() {
        return visitorMobilePhone;
    }

    public void setVisitorMobilePhone(String visitorMobilePhone) {
        this.visitorMobilePhone = visitorMobilePhone;
    }

    public int getVisitorType() {
        return visitorType;
    }

    public void setVisitorType(int visitorType) {
        this.visitorType = visitorType;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    public String getVisitorCompany() {
        return visitorCompany;
    }

    public void setVisitorCompany(String visitorCompany) {
        this.visitorCompany = visitorCompany;
    }

    public String getVisitedObject() {
        return visitedObject;
    }

    public void setVisitedObject(String visitedObject) {
        this.visitedObject = visitedObject;
    }

    public String getVisitedObjectPhone() {
        return visitedObjectPhone;
    }

    public void setVisitedObjectPhone(String visitedObjectPhone) {
        this.visitedObjectPhone = visitedObjectPhone;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }

    public String getEntourage() {
        return entourage;
    }

    public void setEntourage(String entourage) {
        this.entourage = entourage;
    }

    public int getEntourageNum() {
        return entourageNum;
    }

    public void setEntourageNum(int entourageNum) {
        this.entourageNum = entourageNum;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        // Lists every field except entourage and entourageNum; a null string prints as null inside
        // the quotes.
        return "AddVistordsOrders{" +
                "token='" + token + '\'' +
                ", visitorName='" + visitorName + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", visitorMobilePhone='" + visitorMobilePhone + '\'' +
                ", visitorType=" + visitorType +
                ", visitTime='" + visitTime + '\'' +
                ", visitReason='" + visitReason + '\'' +
                ", visitorCompany='" + visitorCompany + '\'' +
                ", visitedObject='" + visitedObject + '\'' +
                ", visitedObjectPhone='" + visitedObjectPhone + '\'' +
                ", visitAddress='" + visitAddress + '\'' +
                ", images=" + images +
                '}';
    }
}
