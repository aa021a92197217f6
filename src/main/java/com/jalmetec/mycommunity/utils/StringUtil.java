package com.jalmetec.mycommunity.utils;

public class StringUtil {

    /**
     * True when the string holds at least one character.
     */
    public static boolean hasLength(String str) {
        return str != null && str.length() > 0;
    }
}
