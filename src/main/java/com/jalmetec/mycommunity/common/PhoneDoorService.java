/*
 * Opens a door by shaking the phone and reports the result. onCreate builds a SensorManagerHelper
 * whose shake callback calls phoneOpenDoor, which vibrates and hands the keys from the last start
 * intent to the door-opening SDK. The SDK answers through listener. On success it plays a sound,
 * broadcasts an intent, drops the door's Wi-Fi network and shows a toast. Every outcome of the
 * four handled error codes is toasted and uploaded by uploadingOpendoorLog. The isOpening flag
 * keeps repeated shakes from starting a second attempt until a success or failure callback clears
 * it.
 */
package com.jalmetec.mycommunity.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.izhihuicheng.api.lling.LLingOpenDoorConfig;
import com.izhihuicheng.api.lling.LLingOpenDoorHandler;
import com.izhihuicheng.api.lling.LLingOpenDoorStateListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jalmetec.mycommunity.ui.activity.phonedoor.PhoneDoorActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneDoorService extends Service {

    private SensorManagerHelper sensorHelper;
    private PhoneDoorActivity phoneDoorActivity;

    private static final String TAG = "sjc------";
    /**
     * Set before an open attempt starts and cleared in both onOpenSuccess and onOpenFaild, so
     * shakes during an attempt are ignored.
     */
    private boolean isOpening = false;

    /**
     * Result codes that onOpenFaild compares against the SDK's errorCode to pick the toast text
     * and log message.
     */
    public static final int RS_OD_SUCCESS = 1;    //开门成功
    public static final int RS_OD_FAILD = 2;    //开门失败
    public static final int RS_OD_ERROR = 3;    //开门异常
    public static final int RS_CONN_ERROR = 4;  //连接错误
    public static final int RS_CONN_NOFOUND = 5;    //设备未找到


    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Broadcast on every successful open so other components can react.
     */
    private Intent intent = new Intent("com.example.communication.RECEIVER");

    /**
     * One HTTP client shared by all instances; the static block sets its proxy once, before the
     * first log upload.
     */
    private static AsyncHttpClient asynClient = new AsyncHttpClient();
    static {
        TCHttpUtil.useSystemProxy(asynClient);
    }
    private String communityId = "";
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<Sensor> sensors;

    private String[] keys;
    private String[] accounts;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        Log.i("TSET", "Bind~~~");


        return new ServiceBinder();
    }

    /**
     * Bound clients receive this and can call phoneOpenDoor on the running service directly.
     */
    public class ServiceBinder extends Binder {
        public PhoneDoorService getService() {
            return PhoneDoorService.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("TSET", "unBind~~~");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("TSET", "Create~~~");
        phoneDoorActivity = new PhoneDoorActivity();
        // The helper registers for accelerometer events in its own constructor, so shakes are
        // detected as soon as onCreate runs.
        sensorHelper = new SensorManagerHelper(this);
        sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onShake() {
                phoneOpenDoor();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("TEST", "Destroy~~~");

        // Unregisters the accelerometer listener so no shake reaches phoneOpenDoor after the
        // service ends.
        sensorHelper.stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i("TSET", "SC~~~");

        // A restarted service can receive a null intent; the fields then keep their earlier
        // values.
        if (intent != null) {
            keys = intent.getExtras().getStringArray("keys");
            accounts = intent.getExtras().getStringArray("accounts");
            communityId = intent.getExtras().getString("communityId");
        }

        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Description: 手机开门
     */
    public void phoneOpenDoor() {
        // Only the first shake of an attempt gets through; later ones are dropped until a callback
        // resets the flag.
        if (!isOpening) {
            isOpening = true;
            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            long[] pattern = {100, 400, 100, 400, 100, 400}; // OFF/ON/OFF/ON...
            vibrator.vibrate(pattern, -1);
            // keys come from the most recent onStartCommand; they are null if no start intent
            // carried any.
            LLingOpenDoorConfig config = new LLingOpenDoorConfig(2, keys);
            LLingOpenDoorHandler.getSingle(PhoneDoorService.this).doOpenDoor(config, listener);
        }
    }

    /**
     * Description：开门
     */
    private LLingOpenDoorStateListener listener = new LLingOpenDoorStateListener() {

        @Override
        public void onRunning() {
            Log.i(TAG, "onRunning");
        }


        @Override
        public void onOpenSuccess(String name, final String serialNumber, int openType) {

            Log.i(TAG, "开门成功!");
            playWave();
            sendBroadcast(intent);
            removeNetworkLink();
            isOpening = false;
            phoneDoorActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(MyApp.getMycontext(), "开门成功!", Toast.LENGTH_LONG).show();
                    uploadingOpendoorLog(simpleDateFormat.format(new Date(System.currentTimeMillis())), 0, "开门成功!", communityId, serialNumber);
                }
            });
        }


        @Override
        public void onOpenFaild(int errorCode, int code, String state, final String serialNumber, String msg) {

            // The flag is cleared before the switch, so another shake can retry even if errorCode
            // matches no case.
            isOpening = false;

            // Each handled code toasts its own message and uploads it with openStatus 1; any other
            // errorCode is neither shown nor logged.
            switch (errorCode) {

                case PhoneDoorService.RS_CONN_NOFOUND://设备未找到
                    phoneDoorActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyApp.getMycontext(), "设备未找到!", Toast.LENGTH_LONG).show();
                            uploadingOpendoorLog(simpleDateFormat.format(new Date(System.currentTimeMillis())), 1, "设备未找到!", communityId, serialNumber);
                        }
                    });

                    break;
                case PhoneDoorService.RS_CONN_ERROR://设备连接失败
                    phoneDoorActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyApp.getMycontext(), "设备连接失败!", Toast.LENGTH_LONG).show();
                            uploadingOpendoorLog(simpleDateFormat.format(new Date(System.currentTimeMillis())), 1, "设备连接失败!", communityId, serialNumber);
                        }
                    });

                    break;
                case PhoneDoorService.RS_OD_ERROR://开门异常
                    phoneDoorActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyApp.getMycontext(), "开门异常!", Toast.LENGTH_LONG).show();
                            uploadingOpendoorLog(simpleDateFormat.format(new Date(System.currentTimeMillis())), 1, "开门异常!", communityId, serialNumber);
                        }
                    });

                    break;
                case PhoneDoorService.RS_OD_FAILD:
                    phoneDoorActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyApp.getMycontext(), "开门失败!", Toast.LENGTH_LONG).show();
                            uploadingOpendoorLog(simpleDateFormat.format(new Date(System.currentTimeMillis())), 1, "开门失败!", communityId, serialNumber);
                        }
                    });

                    break;
            }


        }

        @Override
        public void onConnectting(String name, String serialNumber, int openType) {
            Log.i(TAG, "开始连接!");

        }

        @Override
        public void onFoundDevice(String name, String serialNumber, int openType) {
            Log.i(TAG, "找到可用的设备!");
        }
    };


    /**
     * @Description 上传开门日志的接口
     */
    private void uploadingOpendoorLog(String openTime, int openStatus, String resultMsg, String residentId, String deviceId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharePreferenceUtils.getAccessUserID());
            jsonObject.put("userType", "000");
            jsonObject.put("openTime", openTime);
            jsonObject.put("openStatus", openStatus);
            jsonObject.put("residentialId", residentId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("resultMsg", resultMsg);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("sjc----------上传开门日志的数据参数" + jsonObject.toString());
        StringEntity stringEntity = new StringEntity(jsonObject.toString(), "utf-8");

        // The upload is asynchronous, and its outcome is only logged; a failed upload is never
        // retried or shown to the user.
        asynClient.post(MyApp.getInstance(), "http://203.0.113.10:8080/tc-opendoor/services/opendoorLogServer/insertOpendoorLog", stringEntity, "application/json;charset=UTF-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.i(TAG, "onSuccess: " + "上传开门日志成功----" + new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // the body is absent when the request never reached the server
                Log.i(TAG, "onSuccess: " + "上传开门日志失败---" + (responseBody == null ? "" : new String(responseBody)));
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish: ");
            }
        });
    }


    /**
     * Description：移除网络连接
     */
    public void removeNetworkLink() {

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        if (wi != null) {
            String ssid = wi.getSSID();
            if (ssid.contains("LLING")) {
                wm.disableNetwork(wi.getNetworkId());
            }
        }
    }

    /**
     * @Description 开门的时候点击音效的播放
     */
    private void playWave() {


        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = getAssets().openFd("ding.wav");
            MediaPlayer mediaPlayer = new MediaPlayer();
            // Assets are packed inside the APK, so the player reads only this file's slice through
            // the start offset and length.
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player once playback finishes; nothing else holds a reference
                    // to it.
                    mp.release();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the descriptor here is allowed, because MediaPlayer keeps its own copy after
            // setDataSource returns.
            TCHttpUtil.closeQuietly(assetFileDescriptor);
        }
    }
}
