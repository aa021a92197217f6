/*
 * Carries one notice together with the request values used to page through notices: a token, a
 * community id, a page and a row count. All values arrive through a single all-arguments
 * constructor and can then be read or replaced one at a time through getters and setters. Some
 * accessor names differ from the fields they touch: the community id is reached as deptProjectId
 * and the recommended image as imageUrl. toString also prints the community id under the
 * deptProjectId label.
 */
package com.jalmetec.mycommunity.entity;

public class NoticeOrders extends Entity {

    /**
     * token : 註冊用戶登錄生成
     * deptProjectId : 小區ID
     * page : 當前页数
     * rows : 數量
     */


    private String token;
    /**
     * communityId is filled from the deptProjectId constructor argument and is read and written
     * only by getDeptProjectId and setDeptProjectId.
     */
    private String communityId;
    /**
     * page and rows are kept as Strings and passed on as text, and nothing here checks that they
     * hold numbers.
     */
    private String page;
    private String rows;

    private int id;
    private String title;
    private int type;

//    本地文件名
    private String url;
//    通知内容（原文）
    private String noticeContent;
    private int level;
    private String createTime;
    private String createWho;
    private String createName;
    private int isdelete;
    private String deprId;
    private int readStatus;
//    首页展示摘要
    private String outline;

//    首页推荐图片
    private String recommendImg;


    /**
     * This single constructor takes all 18 values by position, so a caller must supply the full
     * set even for a bare notice. recommendImg comes before outline here, the reverse of the field
     * order, and swapping two String arguments would not be caught by the compiler.
     */
    public NoticeOrders(String token,String deptProjectId, String page, String rows,
                        int id, String title, int type, String url,
                        String noticeContent, int level, String createTime, String createWho, String createName, int isdelete, String deprId,
                        int readStatus, String recommendImg, String outline) {
        this.token = token;
        this.communityId = deptProjectId;
        this.page = page;
        this.rows = rows;

        this.id = id;
        this.title = title;
        this.type = type;
        this.url = url;
        this.noticeContent = noticeContent;
        this.level = level;
        this.createTime = createTime;
        this.createWho = createWho;
        this.createName = createName;
        this.isdelete = isdelete;
        this.deprId = deprId;
        this.readStatus = readStatus;
        this.recommendImg = recommendImg;
        this.outline = outline;
    }

    @Override
    public String toString() {
        // createTime, createWho and outline are Strings, but unlike the other text fields they are
        // printed without surrounding quotes.
        return "NoticeOrders{" +
                "token='" + token + '\'' +
                ", deptProjectId='" + communityId + '\'' +
                ", page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", noticeContent='" + noticeContent + '\'' +
                ", level=" + level +
                ", createTime=" + createTime +
                ", createWho=" + createWho +
                ", createName='" + createName + '\'' +
                ", isdelete=" + isdelete +
                ", deprId='" + deprId + '\'' +
                ", readStatus=" + readStatus +
                ", outline=" + outline +
                ", recommendImg" + recommendImg +
                '}';
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeptProjectId() {
        return communityId;
    }

    public void setDeptProjectId(String deptProjectId) {
        this.communityId = deptProjectId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateWho() {
        return createWho;
    }

    public void setCreateWho(String createWho) {
        this.createWho = createWho;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public String getDeprId() {
        return deprId;
    }

    public void setDeprId(String deprId) {
        this.deprId = deprId;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * getImageUrl and setImageUrl read and write recommendImg; the url field is a separate value,
     * reached through getUrl and setUrl.
     */
    public String getImageUrl() {
        return recommendImg;
    }

    public void setImageUrl(String recommendImg) {
        this.recommendImg = recommendImg;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }
}
