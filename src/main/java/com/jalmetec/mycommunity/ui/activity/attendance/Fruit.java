package com.jalmetec.mycommunity.ui.activity.attendance;

/**
 * 考勤菜单的一项：名称和图标
 */
public class Fruit {
    private String name;
    private int imageId;

    public Fruit(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
