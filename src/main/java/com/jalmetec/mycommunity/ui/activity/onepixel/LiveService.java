package com.jalmetec.mycommunity.ui.activity.onepixel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class LiveService extends Service {
    //进程保活服务
    public LiveService() {

    }

    public static void toLiveService(Context context) {
        context.startService(new Intent(context, LiveService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //onStartCommand方法是在Service开始运行的时候被调用的。只要调用了startService()方法，则会执行onStartCommand()
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final ScreenManager screenManager = ScreenManager.getInstance(this);
        ScreenBroadcastListener listener = new ScreenBroadcastListener(this);
        listener.registerListener(new ScreenBroadcastListener.ScreenStateListener() {

            @Override
            public void onScreenOn() {
                //亮屏------>结束1像素Activity
                screenManager.finishActivity();

            }

            @Override
            public void onScreenOff() {
                //锁屏------>开启1像素Activity
                screenManager.startActivity();

            }
        });
        return Service.START_REDELIVER_INTENT;//START_REDELIVER_INTENT，表示如果Service所在的进程被杀掉，系统会重新创建Service并重新传入最后的Intent。
    }
}
