/*
 * Holds one fee bill with its building, creation time, charge time, amount and status. Two
 * accessor pairs are aliases: getBillDate and setBillDate share createTime with getCreateTime and
 * setCreateTime, and getHouseId and setHouseId share buildingNo with getBuildingNo and
 * setBuildingNo, so writing through either name changes both. Status and id are boxed Integers
 * with both Integer and int setters.
 */
package com.jalmetec.mycommunity.entity;

public class Fee extends Entity{
    private String createTime;
    private String buildingNo;
    private String chargeTime;
    private double bill;
    private Integer status;
    private Integer id;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Accepts null, unlike the int overload below; a literal null argument can only match this
     * overload.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Fee() {}

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getBillDate() {
        return createTime;
    }

    public void setBillDate(String createTime) {
        this.createTime = createTime;
    }

    public double getBill() {
        return bill;
    }

    public void setBill(double bill) {
        this.bill = bill;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String time) {
        this.chargeTime = time;
    }

    /**
     * Unboxes status, so a NullPointerException follows if it was never set or was set to null.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The same unboxing rule as getStatus applies to id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHouseId() {
        return buildingNo;
    }

    public void setHouseId(String houseId) {
        this.buildingNo = houseId;
    }

    @Override
    public String toString() {
        return "Fee{" +
                "createTime=" + createTime +
                ", bill=" + bill +
                ", chargeTime=" + chargeTime +
                ", status=" + status +
                ", id=" + id +
                ", buildingNo='" + buildingNo + '\'' +
                '}';
    }
}
