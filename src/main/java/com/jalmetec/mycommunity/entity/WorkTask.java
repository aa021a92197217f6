/*
 * Represents one work order shown to staff: owner and contact details, title, content, times, an
 * image path and status codes. Codes are stored as raw ints through the setters, while the
 * matching getters turn them into the nested enums through each enum's fromInt, which falls back
 * to a default for unknown numbers. Some getters also shape values for display. getOwnerAddress
 * builds one line per address with the community name in front, the time getters return an empty
 * string for null, and getImg prefixes a server base address. The enums also supply Chinese labels
 * for the states and task types.
 */
package com.jalmetec.mycommunity.entity;

import android.util.Log;

import java.util.ArrayList;

public class WorkTask extends Entity {

    /*
    城市社区名字
     */
    private String communityName;

    /*
    业主名字
     */
    private String ownerName;

    /* 手机号 */
    private String mobilePhone;

    /*
    业主地址
     */
    private String ownerAddress;


    /* 工单Id */
    private int id;

    /* 工单编号 */
    private String taskNo;

    /* 工单类型 */
    private int taskType;

    /*  标题 */
    private String title;

    /* 工单创建者ID */
    private String userId;

    /* 工单创建者Name */
    private String userName;

    /* 图片 */
    private String img;

    /* 图片List */
    private ArrayList<String> images;

    /**
     * Returns the list field itself, so changes the caller makes to it show up in this object. The
     * class offers only this getter for images, and the field is null until something assigns it.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    /* 图片  附件  = 0 ：无  1：有*/
    private int attached;

    /* 完成状态  = 0 ：未完成  1：完成   4 ：上报*/
    private int finishStatus;

    /* 处理状态   = 0 未受理   = 1 受理   = 2 处理   = 3 拒绝 */
    private int dealStatus;

    /* 开始时间 */
    private String startTime;

    /* 完成时间 */
    private String endTime;

    /* 紧急程度    =  0 普通    = 1  紧急  */
    private int level;

    /* 创建日期 */
    private String createTime;

    /* 工单内容 */
    private String content;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
    /**
     * ownerAddress must be non-null because split runs before any check. Each comma-separated part
     * becomes one line prefixed with communityName, with no newline after the last. For example,
     * communityName "Park" and ownerAddress "A1,B2" give "ParkA1\nParkB2".
     */
    public String getOwnerAddress() {
        String mString="";
        // String.split drops trailing empty parts, so "A1," takes the comma branch but yields a
        // single line, "ParkA1".
        String[] userChecks=ownerAddress.split(",");//按逗号拆分多个地址，每个地址一行
        if(ownerAddress.contains(",")){

            for(int i=0;i<userChecks.length;i++){

                if(i==userChecks.length-1){
                    mString = mString + communityName + userChecks[i] ;
                }else {
                    mString=mString + communityName + userChecks[i] +"\n";
                }

                // Logs each part at info level under the tag ssss.
                Log.i("ssss","======="+userChecks[i]);
            }
        }else {
            // Without a comma, the whole value is appended directly, so "Park" and "A1" give
            // "ParkA1". A null communityName appears as the text null.
            mString = communityName +ownerAddress;
        }
        return mString;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    /**
     * Returns createTime exactly as stored, or an empty string when it is null, so views can
     * display it without a null check.
     */
    public String getCreateTime_Format(String format){
        if(createTime != null){
            return createTime;
        }
        return "";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Maps 0 to NORMAL and 1 to EMERGENCY; every other stored number, such as 2 or -1, also reads
     * back as NORMAL.
     */
    public WorkTaskLevel getLevel() {
        switch (level){
            case 0:
                return WorkTaskLevel.NORMAL;
            case 1:
                return WorkTaskLevel.EMERGENCY;
        }
        return WorkTaskLevel.NORMAL;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Converts the stored int through WorkTaskState.fromInt, so any code outside 0 to 3 comes back
     * as UNKNOW.
     */
    public WorkTaskState getDealStatus() {
        return WorkTaskState.fromInt(dealStatus);
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    /**
     * Codes 0 to 5 map to task kinds; anything else returns UNKNOW, whose labels are empty
     * strings.
     */
    public WorkTaskType getTaskType() {
        return WorkTaskType.fromInt(taskType);
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Codes 0, 1 and 4 map to UNFINISH, FINISH and APPEAR; all other numbers, including 2 and 3,
     * read as UNFINISH.
     */
    public WorkTaskFinishState getFinishStatus() {
        return WorkTaskFinishState.fromInt(finishStatus);
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }



    public int getAttachedStatus() {
        return attached;
    }

    public void setAttachedStatus(int attached) {
        this.attached = attached;
    }

    /**
     * Builds a full address by appending the stored relative path to a fixed base; a null img
     * gives the base followed by the text null.
     */
    public String getImg() {
        return "http://203.0.113.10:8888/" + img ;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEndTime_Format() {
        if(endTime != null){
            return endTime;
        }
        return "";
    }

    public String getStartTime_Format(){
        if(startTime != null){
            return  startTime;
        }
        return "";

    }

    /**
     * toInt and fromInt are inverses for the three states: FINISH gives 1, and fromInt(1) gives
     * FINISH. The codes skip 2 and 3, so APPEAR is 4.
     */
    public enum WorkTaskFinishState {
        UNFINISH,
        FINISH,
        APPEAR;


        public int toInt(){
            if(this==UNFINISH){
                return 0;
            }else if(this == FINISH){
                return  1;
            }else if(this == APPEAR){
                return  4;
            }
            return 0;
        }

        public String getString(){
            if(this==FINISH){
                return "已完成";
            }else if(this==UNFINISH){
                return "未完成";
            }else if(this == APPEAR){
                return "上报";
            }

            return "";
        }

        public static WorkTaskFinishState fromInt(int i){
            switch (i){
                case 0:
                    return UNFINISH;
                case 1:
                    return FINISH;
                case 4:
                    return APPEAR;
            }
            return UNFINISH;
        }
    }

    /**
     * UNKNOW converts to 4 with toInt, and fromInt(4) falls through the switch to UNKNOW, so every
     * state survives a round trip through its int.
     */
    public enum WorkTaskState {
        UNACCEPT,
        WAS_ACCEPT,
        WAS_PROCESS,
        WAS_REFUSE,
        UNKNOW;

        public int toInt(){
            if(this==UNACCEPT){
                return 0;
            }else if(this==WAS_ACCEPT){
                return 1;
            }else if(this == WAS_PROCESS){
                return 2;
            }else if(this == WAS_REFUSE){
                return 3;
            }
            return 4;
        }



        public static WorkTaskState fromInt(int i){
            switch (i){
                case 0:
                    return UNACCEPT;
                case 1:
                    return WAS_ACCEPT;
                case 2:
                    return WAS_PROCESS;
                case 3:
                    return WAS_REFUSE;
                default:break;
            }
            return UNKNOW;
        }


    }

    public enum WorkTaskLevel {
        NORMAL,
        EMERGENCY
    }

    /**
     * For the six known kinds, ordinal() equals the code read by fromInt, with UNKNOW last. The
     * enum has no toInt, so code that writes a type back as a number needs its own mapping.
     */
    public enum WorkTaskType {
        REPAIR, // 0 : 维修
        MAINTAIN, // 1 : 保养
        GREENING, // 2 : 绿化
        COMPLAIN, // 3 : 投诉
        PATROL,   // 4 : 巡检
        OTHER,    // 5 : 其他
        UNKNOW;

        public String getString() {
            if(this==REPAIR){
                return "维修工单";
            }else if(this==MAINTAIN){
                return "保养工单";
            }else if(this == GREENING){
                return "绿化工单";
            }else if(this == COMPLAIN){
                return "投诉工单";
            }else if(this == PATROL){
                return "巡检工单";
            }else if(this == OTHER){
                return "其他";
            }
            else {
                return "";
            }
        }

        /**
         * Uses the same mapping as getString but without the trailing 工单, except OTHER, which
         * gives 其他 in both.
         */
        public String getShortString() {
            if(this==REPAIR){
                return "维修";
            }else if(this==MAINTAIN){
                return "保养";
            }else if(this == GREENING){
                return "绿化";
            }else if(this == COMPLAIN){
                return "投诉";
            }else if(this == PATROL){
                return "巡检";
            }else if(this == OTHER){
                return "其他";
            }
            return "";
        }

        public static WorkTaskType fromInt(int i){
            switch (i){
                case 0:
                    return REPAIR ;
                case 1:
                    return MAINTAIN;
                case 2:
                    return GREENING;
                case 3:
                    return COMPLAIN;
                case 4:
                    return PATROL;
                case 5:
                    return OTHER;
                default:break;
            }
            return UNKNOW;
        }


    }
}
