/*
 * Holds one work order as read-mostly data plus views that format it for display. Raw int codes
 * for status and history status become enum values through the nested enums' fromInt. Creation and
 * feedback times, stored as epoch milliseconds, are formatted on request with a pattern the caller
 * supplies. Feedback getters read the optional nested HomeMaintenanceHistory and fall back to
 * empty values when it is absent, while the user getters read UserBaseInfo without such a check.
 */
package com.jalmetec.mycommunity.entity;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GrabTask extends Entity {

    private int id;
    private String title;
    private int status;
    private int historyStatus;
    /**
     * Epoch milliseconds; 0 means unset and makes getTime_Format return an empty string.
     */
    private long createTime;
    private String workOrderType;
    private String workOrderNumber;
    private String content;
    private String communityId;
    private String communityName;
    private String ownerName;
    private String mobilePhone;
    private String ownerAddress;
    private String workOrderName;
    private ArrayList<String> imageUrls;
    private HomeMaintenanceEvaluate homeMaintenanceEvaluate;
    private HomeMaintenanceHistory homeMaintenanceHistory;
    private UserBaseInfo userBaseInfo;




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


    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Prefixes each comma-separated part of ownerAddress with communityName and joins the parts
     * with newlines. For example, "3-101,5-202" with communityName "Park" yields
     * "Park3-101\nPark5-202", and without a comma the result is "Park" plus ownerAddress. A
     * trailing comma adds no line, because split drops trailing empty strings. ownerAddress must
     * not be null, since split runs first, and a null communityName is concatenated as the text
     * "null".
     */
    public String getOwnerAddress() {
        String newaddress = "";
        String address[] = ownerAddress.split(",");

        if(ownerAddress.contains(",")){
            for(int i =0 ; i< address.length ; i++){
                Log.i("ssss","======="+address[i]);
                if(i==address.length-1){
                    newaddress += communityName + address[i];
                } else {
                    newaddress += communityName + address[i] + "\n";
                }

            }
        }else {
            newaddress = communityName + ownerAddress;
        }

        return newaddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Builds a new SimpleDateFormat on each call and formats in the default time zone; an invalid
     * pattern throws IllegalArgumentException.
     */
    public String getTime_Format(String format) {
        return createTime != 0 ? new SimpleDateFormat(format).format(new Date(createTime)) : "";
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getContent() {
        return content;
    }

    public String getWorkOrderType() {
        return workOrderType;
    }

    public String getWorkOrderTypeEx() {
        return workOrderName;
    }

    public String getWorkOrderNumber() {
        return workOrderNumber;
    }

    /**
     * Codes 1 to 4 map to the named states; any other stored value, including the default 0,
     * becomes UNKNOW.
     */
    public GrabTaskState getStatus() {
        return GrabTaskState.fromInt(status);
    }

    /**
     * Code 2 means finished; every other code, including the default 0, reads as UNFINISH.
     */
    public GrabTaskFinishState getHistoryStatus() {
        return GrabTaskFinishState.fromInt(historyStatus);
    }

    public UserBaseInfo getUserBaseInfo() {
        return userBaseInfo;
    }

    /**
     * userBaseInfo must be non-null for this getter and the next two, which read its fields
     * directly.
     */
    public String getUserName() {
        return userBaseInfo.userName;
    }

    public String getMobilePhone() {
        return userBaseInfo.mobilePhone;
    }

    public String getBuildingAddress() {
        return userBaseInfo.communityName+"\n"+userBaseInfo.buildingAddress;
    }




    public int getFeedBackId() {
        return homeMaintenanceHistory == null ? 0 : homeMaintenanceHistory.id;
    }

    public String getFeedBackContent() {
        return homeMaintenanceHistory == null ? "" : homeMaintenanceHistory.content;
    }

    /**
     * Converts the history's status code by the same rule as getHistoryStatus and returns that
     * state's display label.
     */
    public String getFeedBackStatus() {
        return homeMaintenanceHistory == null ? "" : GrabTaskFinishState.fromInt(homeMaintenanceHistory.status).getString();
    }

    public String getFeedBackName() {
        return homeMaintenanceHistory == null ? "" : homeMaintenanceHistory.executorName;
    }

    /**
     * Unlike getTime_Format, a zero serviceEndTime is still formatted, as the epoch instant.
     */
    public String getFeedBackTime(String format) {
        return homeMaintenanceHistory == null ? "" : new SimpleDateFormat(format).format(new Date(homeMaintenanceHistory.serviceEndTime));
    }

    /**
     * Returns null, not an empty list, when there is no history, whereas getFittings returns a
     * fresh empty list; callers must null-check this one.
     */
    public ArrayList<String> getFeedBackImage() {
        return homeMaintenanceHistory == null ? null : homeMaintenanceHistory.imageUrls;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public ArrayList<HomeMaintenanceFittings> getFittings() {
        return homeMaintenanceHistory == null ? new ArrayList<HomeMaintenanceFittings>() : homeMaintenanceHistory.homeMaintenanceFittings;
    }

    public HomeMaintenanceEvaluate getHomeMaintenanceEvaluate() {
        return homeMaintenanceEvaluate;
    }

    /**
     * Has only the default constructor and no accessors; the outer getters read its private fields
     * directly, which Java permits within the enclosing class.
     */
    private class HomeMaintenanceHistory {

        private int id;
        private String content;
        private long serviceEndTime;
        private int status;
        private String executorName;
        private ArrayList<String> imageUrls;
        private ArrayList<HomeMaintenanceFittings> homeMaintenanceFittings;



    }

    /**
     * The private constructor means code outside GrabTask cannot create it with new; the outer
     * getters read its fields directly.
     */
    public class UserBaseInfo{

        private String buildingAddress;
        private String communityName;
        private String mobilePhone;
        private String userName;

        private UserBaseInfo() {}
    }


    public enum WorkTaskState {
        WAS_ACCEPT, WAS_PROCESS, UNKNOW;

        /**
         * Returns 1 and 2 for the named states and 3 otherwise; fromInt maps 3 and any other
         * unknown code back to UNKNOW, so the pair round-trips.
         */
        public int toInt() {
            if (this == WAS_ACCEPT) {
                return 1;
            } else if (this == WAS_PROCESS) {
                return 2;
            } else {
                return 3;
            }
        }

        public static WorkTaskState fromInt(int t) {
            switch (t) {
                case 1:
                    return WAS_ACCEPT;
                case 2:
                    return WAS_PROCESS;
                default:
                    return UNKNOW;
            }
        }
    }


    public enum GrabTaskState {
        WAS_GRAB, WAS_SEND,  WAS_GACCEPT, WAS_GPROCESS, UNKNOW;

        /**
         * Same scheme as WorkTaskState: 1 through 4 for the named states and 5 for UNKNOW, which
         * fromInt's default case returns.
         */
        public int toInt() {
            if (this == WAS_GRAB) {
                return 1;
            } else if (this == WAS_SEND) {
                return 2;
            } else if (this == WAS_GACCEPT) {
                return 3;
            } else if (this == WAS_GPROCESS) {
                return 4;
            } else {
                return 5;
            }
        }

        public static GrabTaskState fromInt(int t) {
            switch (t) {
                case 1:
                    return WAS_GRAB;
                case 2:
                    return WAS_SEND;
                case 3:
                    return WAS_GACCEPT;
                case 4:
                    return WAS_GPROCESS;
                default:
                    return UNKNOW;
            }
        }
    }

    public enum GrabTaskFinishState {
        UNFINISH, FINISH;

        /**
         * FINISH is 2 and UNFINISH is 3, matching fromInt, which also maps any other code to
         * UNFINISH.
         */
        public int toInt() {
            if (this == UNFINISH) {
                return 3;
            } else if (this == FINISH) {
                return 2;
            } else {
                return 3;
            }
        }

        /**
         * Returns the fixed display label that getFeedBackStatus shows for each state.
         */
        public String getString() {
            if (this == FINISH) {
                return "已完成";
            } else if (this == UNFINISH) {
                return "未完成";
            } else {
                return "";
            }
        }


        public static GrabTaskFinishState fromInt(int t) {
            switch (t) {
                case 2:
                    return FINISH;
                case 3:
                    return UNFINISH;
                default:
                    return UNFINISH;
            }
        }
    }

}
