package com.jalmetec.mycommunity.ui.activity.onepixel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * 通过broadcast广播进行监听开屏、锁屏
 */

public class ScreenBroadcastListener {
    private Context mContext;
    private static ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mListener;
    private static final String TAG = "sjc---------";

    public ScreenBroadcastListener(Context context) {
        mContext = context.getApplicationContext();
    }

    //注册监听广播接收者
    public void registerListener(ScreenStateListener listener) {
        mListener = listener;
        registerListener();
    }

    //创建BroadcastReceiver对象，通过其onReceive(Context context, Intent intent)方法接收广播
    private void registerListener() {
        if (mScreenReceiver == null) {
            mScreenReceiver = new ScreenBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            mContext.registerReceiver(mScreenReceiver, filter);
        }
    }

    //监听开屏、锁屏的广播接收者
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                Log.i(TAG, "onReceive:开屏 ");
                mListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                Log.i(TAG, "onReceive:锁屏 ");
                mListener.onScreenOff();
            }
        }

    }


    //定义一个接口，对Activity(1像素)进行操作
    public interface ScreenStateListener {
        void onScreenOn();//开屏

        void onScreenOff();//锁屏
    }
}
