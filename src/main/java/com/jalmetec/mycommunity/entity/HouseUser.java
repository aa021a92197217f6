/*
 * Holds one resident of a house, using nullable wrappers for numeric codes. Some getters supply
 * defaults for missing values: an empty string for the building and user ids, 1 for type and 0 for
 * gender. Others, such as getNationality, pass null through.
 */
package com.jalmetec.mycommunity.entity;

public class HouseUser extends Entity{
    private  String userId;
    private  String userName;
    private  String buildingId;
    private  String mobilePhone;
    private   String ethnicGroup;
    private   Integer nationality;
    private   Integer type;
    private   Integer gender;
    private   String idCardNo;

    public String getBuildingId() {
        // Never returns null, so callers can compare the result without a null check.
        return buildingId != null ? buildingId : "";
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {

        this.mobilePhone = mobilePhone;
    }

    /**
     * Never returns null; this class has no setter for userId.
     */
    public String getUserId() {
        return userId != null ? userId : "";
    }



    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEthnicGroup() {
        return ethnicGroup;
    }

    public void setEthnicGroup(String ethnicGroup) {
        this.ethnicGroup = ethnicGroup;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public Integer getNationality() {
        return nationality;
    }

    /**
     * Stores -1 as null, which getNationality then returns as null.
     */
    public void setNationality(int value) {
        nationality = (value == -1) ? null : new Integer(value);
    }

    public int getType() {
        return type != null ? type.intValue() : 1;
    }

    /**
     * Stores every value, including -1, unlike the gender and nationality setters.
     */
    public void setType(int value) {
        type = new Integer(value);
    }

    public int getGender() {
        return gender != null ? gender.intValue() : 0;
    }

    /**
     * Stores -1 as null, which getGender then reads back as 0, not -1.
     */
    public void setGender(int value) {
        gender = (value == -1) ? null : new Integer(value);
    }

    /**
     * Prints the raw fields, so unset codes appear as null rather than as the getter defaults.
     */
    @Override
    public String toString() {
        return "HouseUser{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", ethnicGroup=" + ethnicGroup +
                ", nationality=" + nationality +
                ", type=" + type +
                ", gender=" + gender +
                ", idCardNo='" + idCardNo + '\'' +
                '}';
    }
}
