package com.jalmetec.mycommunity.entity;

import java.io.Serializable;

/**
 * 房屋住户: the link of a resident to a building. relationType is 1-based (R.array.resideType) and
 * may be null.
 */
public class BuildingUsers implements Serializable {
    private int id;
    private Integer relationType;
    private HouseUser userBaseInfo;
    private String buildingId;

    public int getId() {
        return id;
    }

    public Integer getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public HouseUser getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(HouseUser userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    @Override
    public String toString() {
        return "BuildingUsers{" +
                "id=" + id +
                ", relationType=" + relationType +
                ", buildingId='" + buildingId + '\'' +
                ", userBaseInfo=" + userBaseInfo +
                '}';
    }
}
