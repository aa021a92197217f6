package com.jalmetec.mycommunity.entity;

import java.io.Serializable;

/**
 * 房屋图片: one uploaded picture as the image upload answers it; the fields go back to the server
 * unchanged when the house is saved.
 */
public class AttachImage implements Serializable {
    private String id;
    private String fileName;
    private String savePath;

    public String getSavePath() {
        return savePath;
    }
}
