/*
 * Holds one attendance record row, as Gson decodes it from each element of the "list" array that
 * SearchViewActivity requests page by page; the list of these beans is then handed to the history
 * adapter. Every field is private with a plain getter and setter and no other logic, so the values
 * are exactly what the JSON carried. Any field absent from the JSON keeps its Java default: null
 * for strings and 0 for ints.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

/**
 * Gson fills these fields by reflection on their names, so renaming a field stops it from being
 * read from the response unless the JSON key changes too; no constructor or setter runs during
 * decoding.
 */
public class AttendanceHistoryBean {
    /**
     * String fields also accept JSON numbers, since Gson turns a numeric value into its text when
     * the target is a String.
     */
    private String communityId;
    private String communityName;
    /**
     * For the int fields (attenceGroupId, rows, workMark, id, page, workShiftNum), Gson throws
     * JsonSyntaxException while decoding that element if the JSON holds a non-numeric string; a
     * JSON null leaves the field at 0.
     */
    private int attenceGroupId;
    private String attenceType;
    private String lal;
    private String punchTime;
    private String attenceTime;
    private String roleId;
    private String deptId;
    private String communityIdList;
    private int rows;
    private String userName;
    private String userId;
    private String attenceDate;
    private int workMark;
    private String token;
    private int id;
    private int page;
    private String punchResult;
    private int workShiftNum;

    public void setWorkShiftNum(int workShiftNum) {
        this.workShiftNum = workShiftNum;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public void setAttenceTime(String attenceTime) {
        this.attenceTime = attenceTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setCommunityIdList(String communityIdList) {
        this.communityIdList = communityIdList;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAttenceDate(String attenceDate) {
        this.attenceDate = attenceDate;
    }

    public void setWorkMark(int workMark) {
        this.workMark = workMark;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLal(String lal) {
        this.lal = lal;
    }

    public void setAttenceType(String attenceType) {
        this.attenceType = attenceType;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setAttenceGroupId(int attenceGroupId) {
        this.attenceGroupId = attenceGroupId;
    }

    public void setPunchResult(String punchResult) {
        this.punchResult = punchResult;
    }

    public int getWorkShiftNum() {
        return workShiftNum;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public String getAttenceTime() {
        return attenceTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getCommunityIdList() {
        return communityIdList;
    }

    public int getRows() {
        return rows;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAttenceDate() {
        return attenceDate;
    }

    public int getWorkMark() {
        return workMark;
    }

    public String getToken() {
        return token;
    }

    public String getLal() {
        return lal;
    }

    public String getAttenceType() {
        return attenceType;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getId() {
        return id;
    }

    public int getPage() {
        return page;
    }

    public String getCommunityId() {
        return communityId;
    }

    public int getAttenceGroupId() {
        return attenceGroupId;
    }

    public String getPunchResult() {
        return punchResult;
    }
}
