package com.jalmetec.mycommunity.ui.activity.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;

/**
 * Base of the map screens: the content comes from getConentView(), then init() runs; the
 * permission checks are those of CheckPermissionsActivity.
 */
public abstract class BaseBaiduActivity extends CheckPermissionsActivity {

    private BroadcastReceiver sdkReceiver;

    protected abstract int getConentView();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getConentView());
        init(savedInstanceState);
    }

    protected void setTitleBack(boolean show) {
        showBack(show);
    }

    /**
     * Listens for the map SDK's key-check and network errors and tells the user.
     */
    protected void RegisterBroadcast() {
        if (sdkReceiver != null)
            return;
        sdkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR.equals(intent.getAction()))
                    Toast.makeText(context, "地图key验证出错", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, "网络出错", Toast.LENGTH_SHORT).show();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        filter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        // The SDK broadcasts inside the app, so the receiver is not exported.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(sdkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(sdkReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        if (sdkReceiver != null) {
            unregisterReceiver(sdkReceiver);
            sdkReceiver = null;
        }
        super.onDestroy();
    }
}
