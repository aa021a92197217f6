package com.jalmetec.mycommunity.entity;

/**
 * 晨读评论: one comment on a morning reading.
 */
public class MorningReadComment extends Entity {
    private String userName;
    private String commentTime;
    private String commentContent;

    public String getUserName() {
        return userName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
