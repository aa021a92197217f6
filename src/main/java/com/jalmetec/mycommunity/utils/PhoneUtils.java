package com.jalmetec.mycommunity.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13..19.
     */
    public static boolean isMobileNum(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Groups a mobile number as 3-4-4 ("138 0000 0001"); any other string comes back unchanged.
     */
    public static String getPhoneFormat(String phone) {
        if (!isMobileNum(phone))
            return phone;
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callingPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
