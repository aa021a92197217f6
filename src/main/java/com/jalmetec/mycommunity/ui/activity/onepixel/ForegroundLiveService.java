package com.jalmetec.mycommunity.ui.activity.onepixel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.jalmetec.mycommunity.R;

/**
 * 前台通知service保活；启动两个service，其中一个是innerService，
 * 作用于同一个进程 ，innerService 开启与外层 Service 绑定的通知栏，
 * 然后 stopForeground 脱离。
 */
public class ForegroundLiveService extends Service {

    public static final String CHANNEL_ONE_ID = "com.primedu.cn";
    public static final String CHANNEL_ONE_NAME = "Channel One";
    public static final int NOTIFICATION_ID = 17;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT < 18) {
            //API < 18 ，此方法能有效隐藏Notification上的图标
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            createNotificationChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
            builder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId(CHANNEL_ONE_ID);
            }
            Notification notification = builder.build();
            startForeground(NOTIFICATION_ID, notification);
            startService(new Intent(this, InnerService.class));
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.RED);
            NotificationManager manager = (NotificationManager) getSystemService(NotificationManager.class);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            Log.e("InnerService", "Service");
            initData();
        }

        private void initData() {

            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable(){
                @Override
                public void run(){
                    //需要延时执行的代码
                    stopForeground(true);
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNotificationManager.cancel(NOTIFICATION_ID);
                    stopSelf();
                }
            }, 100);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
