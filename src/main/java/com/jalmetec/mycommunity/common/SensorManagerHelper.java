/*
 * Watches the accelerometer and calls OnShakeListener.onShake when the phone is shaken hard
 * enough. Readings less than 50 ms apart are skipped, and each kept reading is compared with the
 * previous one. The size of the change, scaled by the elapsed time, is tested against
 * SPEED_SHRESHOLD.
 */
package com.jalmetec.mycommunity.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Description：获取手机加速度传感器的帮助类
 */

public class SensorManagerHelper implements SensorEventListener {


    /**
     * Example: a change of length 25 over exactly 50 ms gives 25 / 50 * 10000 = 5000, which is
     * just enough.
     */
    private static final int SPEED_SHRESHOLD = 5000;
    private static final int UPTATE_INTERVAL_TIME = 50;

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener onShakeListener;
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;


    /**
     * Registration happens here, so the listener receives events as soon as the object exists.
     */
    public SensorManagerHelper(Context context) {
        this.context = context;
        start();
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // Throttles events to at most one every 50 ms; skipped events do not update the stored
        // reading.
        if (timeInterval < UPTATE_INTERVAL_TIME) return;
        lastUpdateTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // On the first event the stored values are 0 and lastUpdateTime is 0. The huge interval
        // makes the computed speed close to zero, so the first reading never fires.
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Example: deltas 3, 4, 0 over 50 ms give 5 / 50 * 10000 = 1000, below the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) /
                timeInterval * 10000;
        if (speed >= SPEED_SHRESHOLD) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnShakeListener {
        void onShake();
    }
}
