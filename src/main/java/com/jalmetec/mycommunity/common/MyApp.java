package com.jalmetec.mycommunity.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

/**
 * The application: sets up the push, share and image-loading libraries, keeps the
 * open screens so that exit() can close them all, and registers the JPush alias of the user.
 */
public class MyApp extends Application {

    private static final String TAG = "MyApp";
    private static MyApp instance;
    private final List<Activity> activities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
        ShareSDK.initSDK(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static MyApp getMycontext() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes every screen that was added. */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /** Sets the JPush alias of this device, e.g. the user id with type "userid". */
    public void addAlias(String alias, final String type) {
        JPushInterface.setAliasAndTags(this, alias, null, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.i(TAG, type + " alias " + alias + ": " + code);
            }
        });
    }

    public static boolean isNetWorkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
