package com.jalmetec.mycommunity.entity;

/**
 * One community that the user belongs to and can switch to.
 */
public class SwitchMeOrder extends Entity {
    private String communityId;
    private String communityName;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }
}
