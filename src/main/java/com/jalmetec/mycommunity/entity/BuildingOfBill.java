package com.jalmetec.mycommunity.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房产收费: one building of the fee list, with its bills and its residents (filled by Gson).
 */
public class BuildingOfBill implements Serializable {
    private String buildingId;
    private String buildingNo;
    private String buildingAddress;
    private ArrayList<Fee> buildingBills;
    private ArrayList<HouseUser> users;

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getBuildingAddress() {
        return buildingAddress;
    }

    public ArrayList<Fee> getBuildingBills() {
        return buildingBills;
    }

    public ArrayList<HouseUser> getUsers() {
        return users;
    }
}
