/*
 * Immutable description of one entry: a string resource for its title, a drawable resource for its
 * icon, and optionally the Activity class to open, a permission code and a request code. Each
 * constructor sets the fields it does not take to null or 0.
 */
package com.jalmetec.mycommunity.entity;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class DemoDetails {

    @StringRes
    public final int titleId;

    @DrawableRes
    public final int iconResID;

    public final Class<? extends Activity> activityClass;
    /**
     * Stays 0 unless the five-argument constructor supplies it.
     */
    public final int activityRequestCode;

    /**
     * Only the four- and five-argument constructors set it; this class does not interpret its
     * values.
     */
    public final int permission;

    public DemoDetails(){
        titleId = 0;
        iconResID = 0;
        activityClass = null;
        activityRequestCode = 0;
        permission = 0;
    }
    public DemoDetails(@StringRes int titleId, @DrawableRes int iconResID) {
        this.titleId = titleId;
        this.iconResID = iconResID;
        this.activityClass = null;
        this.activityRequestCode = 0;
        this.permission = 0;
    }

    public DemoDetails(@StringRes int titleId,@DrawableRes int iconResID, Class<? extends Activity> activityClass, int permission) {
        this.titleId = titleId;
        this.iconResID = iconResID;
        this.activityClass = activityClass;
        this.activityRequestCode = 0;
        this.permission = permission;
    }

    public DemoDetails(@StringRes int titleId,@DrawableRes int iconResID, Class<? extends Activity> activityClass, int permission, int requestCode) {
        this.titleId = titleId;
        this.iconResID = iconResID;
        this.activityClass = activityClass;
        this.activityRequestCode = requestCode;
        this.permission = permission;
    }
}
