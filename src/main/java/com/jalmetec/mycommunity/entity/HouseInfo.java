/*
 * Holds one house's details, storing numeric fields as nullable wrappers and translating between
 * null and plain values at the accessors. Getters turn a missing id or floor into 0, a missing
 * area into 0.0, and a missing type, property, decoration, sale or lease code into -1.
 * setLeaseStatus and setDecorationStatus do the reverse and store -1 as null. The areas also have
 * string getters with two decimals, and the attachment list is owned by the object and refilled in
 * place.
 */
package com.jalmetec.mycommunity.entity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HouseInfo extends  Entity {
    private Integer id;
    private Integer houseType;
    private Integer buildingType;
    private Integer buildingProperty;
    private Double buildingArea;
    private Double houseArea;
    private Integer floor;

    private Integer decorationStatus;
    private Integer saleStatus;
    private Integer leaseStatus;
    private String buildingId;
    private String buildingNo;
    private String communityName;
    private String buildingAddress;
    private List<BuildingUsers> buildingUsers;
    private List<AttachImage> attachments;

    public int getId() {
        return id != null ? id.intValue() : 0;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public double getBuildingArea() {
        return buildingArea != null ? buildingArea.doubleValue() : 0.0d;
    }

    /**
     * The pattern prints at least one integer digit and exactly two decimals, so a missing area
     * gives "0.00" and 85.5 gives "85.50"; rounding uses DecimalFormat's default HALF_EVEN mode,
     * and the separator follows the default locale.
     */
    public String getBuildingArea_String() {
        DecimalFormat format = new DecimalFormat("######0.00");
        return format.format(getBuildingArea());
    }

    /**
     * Boxes the primitive; the Double overload below also accepts null, which getBuildingArea then
     * reports as 0.0.
     */
    public void setBuildingArea(double area) {
        buildingArea = new Double(area);
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }


    public int getBuildingProperty() {
        return buildingProperty != null ? buildingProperty.intValue() : -1;
    }

    public int getBuildingType() {
        return buildingType != null ? buildingType.intValue() : -1;
    }

    public int getDecorationStatus() {
        return decorationStatus != null ? decorationStatus.intValue() : -1;
    }

    public int getFloor() {
        return floor != null ? floor.intValue() : 0;
    }

    public double getHouseArea() {
        return houseArea != null ? houseArea.doubleValue() : 0.0d;
    }

    /**
     * Same two-decimal formatting as getBuildingArea_String, applied to houseArea.
     */
    public String getHouseArea_String() {
        DecimalFormat format = new DecimalFormat("######0.00");
        return format.format(getHouseArea());
    }

    public int getHouseType() {
        return houseType != null ? houseType.intValue() : -1;
    }

    public int getLeaseStatus() {
        return leaseStatus != null ? leaseStatus.intValue() : -1;
    }

    public int getSaleStatus() {
        return saleStatus != null ? saleStatus.intValue() : -1;
    }

    /**
     * setBuildingUsers stores the caller's list reference, so later changes to that list show
     * here, unlike attachments, which are copied.
     */
    public List<BuildingUsers> getBuildingUsers() {
        return buildingUsers;
    }

    public void setBuildingUsers(List<BuildingUsers> list) {
        this.buildingUsers = list;
    }

    public String getBuildingAddress() {
        return buildingAddress;
    }

    /**
     * Maps -1 to null, so getLeaseStatus reports it as -1 again; any other value is stored as
     * given. flag must not be null, because it is unboxed first.
     */
    public void setLeaseStatus(Integer flag) {
        leaseStatus = flag.intValue() == -1 ? null : new Integer(flag.intValue());
    }
    /**
     * Same -1-to-null rule and non-null requirement as setLeaseStatus.
     */
    public void setDecorationStatus(Integer flag) {
        decorationStatus = flag.intValue() == -1 ? null : new Integer(flag.intValue());
    }

    public List<AttachImage> getAttachments() {
        return attachments;
    }

    /**
     * The attachments list is created on first use. Its contents are replaced in place, so a list taken
     * earlier from getAttachments sees the new items.
     */
    public void setAttachments(List<AttachImage> attachments) {
        // The copy is taken before clear, so passing the list returned by getAttachments keeps its
        // items instead of emptying it; a null argument throws NullPointerException here.
        List<AttachImage> items = new ArrayList<AttachImage>(attachments);
        if (this.attachments == null) {
            this.attachments = new ArrayList<AttachImage>();
        }
        this.attachments.clear();
        this.attachments.addAll(items);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public void setBuildingArea(Double buildingArea) {
        this.buildingArea = buildingArea;
    }

    public void setHouseArea(Double houseArea) {
        this.houseArea = houseArea;
    }

    public void setBuildingType(Integer buildingType) {
        this.buildingType = buildingType;
    }

    public void setBuildingProperty(Integer buildingProperty) {
        this.buildingProperty = buildingProperty;
    }

    /**
     * Unlike setLeaseStatus, this stores the value unchanged, so -1 stays -1, and null also reads
     * back as -1.
     */
    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setBuildingAddress(String buildingAddress) {
        this.buildingAddress = buildingAddress;
    }

    /**
     * Prints the raw wrapper fields, so unset values appear as null rather than as the getter
     * defaults.
     */
    @Override
    public String toString() {
        return "HouseInfo{" +
                "id=" + id +
                ", buildingId='" + buildingId + '\'' +
                ", buildingNo='" + buildingNo + '\'' +
                ", houseType=" + houseType +
                ", communityName='" + communityName + '\'' +
                ", floor=" + floor +
                ", buildingArea=" + buildingArea +
                ", houseArea=" + houseArea +
                ", buildingType=" + buildingType +
                ", buildingProperty=" + buildingProperty +
                ", decorationStatus=" + decorationStatus +
                ", saleStatus=" + saleStatus +
                ", leaseStatus=" + leaseStatus +
                ", buildingAddress='" + buildingAddress + '\'' +
                ", buildingUsers=" + buildingUsers +
                ", attachments=" + attachments +
                '}';
    }
}
