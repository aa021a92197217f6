/*
 * Holds one piece of equipment as a plain record of strings and ints, reached through accessors
 * whose names differ from the fields they read and write, such as getEqTypeName for equipmentType
 * and getFactoryNo for equipmentSerialNumber. String fields start as empty strings and int fields
 * as zero, so getters return "" or 0 until a setter runs, unless a setter is given null. Each
 * getter and setter pair reads and writes one field. The only accessor with logic is setEqImages,
 * which copies the given list into a list the object keeps across calls.
 */
package com.jalmetec.mycommunity.entity;

import java.util.ArrayList;
import java.util.List;

public class Equipment extends Entity {
    /**
     * No method of this class assigns this list, and getAttachments hands back the field itself.
     */
    private List<FileOrder> attachments;
    private int id = 0;
    private String equipmentId = "";
    private String equipmentType = "";
    private String equipmentTypeCode = "";
    private String equipmentName = "";
    private String equipmentCode = "";
    private String communityAreaId = "";
    private String communityAreaName = "";
    private String equipmentSerialNumber = "";
    private String equipmentModel = "";
    private String equipmentManufacturer = "";
    private String equipmentSupplier = "";
    private String equipmentInstallationUnit = "";
    private String equipmentMaintenanceUnit = "";
    /**
     * Read and written through getStartStop and setStartStop; it starts at 0 and any int is stored
     * unchecked.
     */
    private int isAllowStopOrStart;
    private String equipmentIntroductioDate = "";
    private String equipmentWarrantyPeriod = "";
    /**
     * runningStatus is exposed as getCurrentStatus and equipmentStatus as getWholeStatus; both are
     * raw ints with no range check.
     */
    private int runningStatus;
    private int equipmentStatus;
    /**
     * Created on the first setEqImages call and null before it, so getEqImages can return null.
     */
    private List<String> images;
    private String describe = "";

    public List<FileOrder> getAttachments() {
        return attachments;
    }

    public Equipment (){
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    /**
     * The accessor name differs from the field it reads, as with most accessor pairs below.
     */
    public String getEqTypeName() {
        return equipmentType;
    }

    public void setEqTypeName(String name) {
        this.equipmentType = name;
    }

    public String getEqTypeNo() {
        return equipmentTypeCode;
    }

    public void setEqTypeNo(String no) {
        this.equipmentTypeCode = no;
    }

    public String getEqName() {
        return equipmentName;
    }

    public void setEqName(String name) {
        this.equipmentName = name;
    }

    public String getEqNo() {
        return equipmentCode;
    }

    public void setEqNo(String no) {
        this.equipmentCode = no;
    }

    /**
     * The area accessors hold the area id, while the area name has its own pair below.
     */
    public String getArea() {
        return communityAreaId;
    }

    public void setArea(String area) {
        this.communityAreaId = area;
    }

    public String getCommunityAreaName() {
        return communityAreaName;
    }

    public void setCommunityAreaName(String name) {
        this.communityAreaName = name;
    }

    public String getFactoryNo() {
        return equipmentSerialNumber;
    }

    public void setFactoryNo(String no) {
        this.equipmentSerialNumber = no;
    }

    public String getEqModel() {
        return equipmentModel;
    }

    public void setEqModel(String model) {
        this.equipmentModel = model;
    }

    public String getManufacturer() {
        return equipmentManufacturer;
    }

    public void setManufacturer(String info) {
        this.equipmentManufacturer = info;
    }

    public String getSupplier() {
        return equipmentSupplier;
    }

    public void setSupplier(String info) {
        this.equipmentSupplier = info;
    }

    public String getInstaller() {
        return equipmentInstallationUnit;
    }

    public void setInstaller(String info) {
        this.equipmentInstallationUnit = info;
    }

    public String getMaintenance() {
        return equipmentMaintenanceUnit;
    }

    public void setMaintenance(String info) {
        this.equipmentMaintenanceUnit = info;
    }

    public int getStartStop() {
        return isAllowStopOrStart;
    }

    public void setStartStop(int startStop) {
        this.isAllowStopOrStart = startStop;
    }

    public String getUsedDate() {
        return equipmentIntroductioDate;
    }

    public void setUsedDate(String date) {
        this.equipmentIntroductioDate = date;
    }

    public String getWarrantyPeriod() {
        return equipmentWarrantyPeriod;
    }

    public void setWarrantyPeriod(String period) {
        this.equipmentWarrantyPeriod = period;
    }

    public int getCurrentStatus() {
        return runningStatus;
    }

    public void setCurrentStatus(int status) {
        this.runningStatus = status;
    }

    public int getWholeStatus() {
        return equipmentStatus;
    }

    public void setWholeStatus(int status) {
        this.equipmentStatus = status;
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it alter this object's
     * images.
     */
    public List<String> getEqImages() {
        return images;
    }

    /**
     * The same list object is kept across calls and is cleared and refilled, so a list taken
     * earlier from getEqImages shows the new contents; imageList must not be null, because addAll
     * reads it.
     */
    public void setEqImages(List<String> imageList) {
        if (images == null) {
            images = new ArrayList<>();
        } else {
            images.clear();
        }
        images.addAll(imageList);
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
