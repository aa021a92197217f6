package com.jalmetec.mycommunity.entity;

/**
 * 晨读: one morning reading. type 0 means readingContent is HTML, any other type means url is
 * the page to show. readingTime is "yyyy-MM-dd HH:mm:ss".
 */
public class MorningRead extends Entity {
    private int id;
    private String title;
    private String readingTime;
    private int type;
    private String readingContent;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReadingTime() {
        return readingTime;
    }

    public int getType() {
        return type;
    }

    public String getReadingContent() {
        return readingContent;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The date part of readingTime, "yyyy-MM-dd".
     */
    public String getReadTimeFormat() {
        return readingTime == null ? "" : readingTime.split(" ")[0];
    }
}
