/*
 * Shows a Toast centred on screen, built from text or from a string resource ID, with short, long
 * or caller-chosen duration. The public isShow flag turns every method off at once. The private
 * constructor throws, so even reflection cannot create an instance.
 */
package com.jalmetec.mycommunity.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class Toasts {

    /**
     * A static, writable switch: setting it to false silences every method here until it is set
     * back to true.
     */
    public static boolean isShow = true;

    private Toasts() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(Context context, CharSequence message) {
        if (isShow) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // Gravity.CENTER with zero x and y offsets places the toast in the middle of the
            // screen instead of its default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * The int overloads take a string resource ID, not a number to display.
     */
    public static void showShort(Context context, int message) {
        if (isShow) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showLong(Context context, CharSequence message) {
        if (isShow) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showLong(Context context, int message) {
        if (isShow) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void show(Context context, CharSequence message, int duration) {
        if (isShow) {
            // The duration goes straight to makeText, normally Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            Toast toast = Toast.makeText(context, message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void show(Context context, int message, int duration) {
        if (isShow) {
            Toast toast = Toast.makeText(context, message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
