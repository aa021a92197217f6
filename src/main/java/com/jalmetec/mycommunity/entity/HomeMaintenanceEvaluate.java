/*
 * Holds one evaluation of a maintenance job: its level, content, creation time and who wrote it.
 * The writer's int code becomes a display label through the nested UserType enum. The creation
 * time, stored as epoch milliseconds, is formatted with a pattern the caller supplies.
 */
package com.jalmetec.mycommunity.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeMaintenanceEvaluate extends Entity {

    private int id;
    private int userType;
    private int level;
    private long createTime;
    private String content;

    public int getId() {
        return id;
    }


    public String getUserType() {
        return UserType.fromInt(userType).getString();
    }


    public int getLevel() {
        return level;
    }


    /**
     * Returns an empty string when createTime is 0; otherwise formats in the default time zone.
     */
    public String getCreateTime(String format) {
        return createTime != 0 ? new SimpleDateFormat(format).format(new Date(createTime)) : "";
    }

    public String getContent() {
        return content;
    }






    public enum UserType {
        ONE, TWO;
        public int toInt() {
            if (this == ONE) {
                return 1;
            } else if (this == TWO) {
                return 2;
            } else {
                return 0;
            }
        }
        public String getString() {
            if (this == ONE) {
                return "业主回复：";
            } else if (this == TWO) {
                return "物业回复：";
            } else {
                return "";
            }
        }

        /**
         * Code 2 maps to TWO; 1 and every other code, including the default 0, map to ONE.
         */
        public static UserType fromInt(int t) {
            switch (t) {
                case 1:
                    return ONE;
                case 2:
                    return TWO;
                default:
                    return ONE;
            }
        }
    }
}
