package com.prilalio.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇检测：构造时开始监听加速度传感器，一次明显的晃动（加速度变化足够快）回调 OnShakeListener.onShake，
 * 两次回调之间至少隔 SHAKE_INTERVAL 毫秒。stop() 停止监听。
 */
public class SensorManagerHelper implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    /**
     * Change of the acceleration vector per ms, times 10000, that counts as a shake: for example a
     * change of 15 m/s² between two readings 50 ms apart.
     */
    static final int SPEED_THRESHOLD = 3000;
    /** Readings closer together than this are skipped, in ms. */
    static final int UPDATE_INTERVAL = 50;
    /** Shortest time between two reported shakes, in ms. */
    static final int SHAKE_INTERVAL = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX, lastY, lastZ;
    private long lastUpdateTime;
    private long lastShakeTime = -SHAKE_INTERVAL;
    private boolean hasLast;
    private boolean listening;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    /** Starts listening to the accelerometer; does nothing when there is none. */
    public void start() {
        if (listening || sensorManager == null) return;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /** Stops listening. */
    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
        listening = false;
        hasLast = false;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) return;
        long now = SystemClock.uptimeMillis();
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!hasLast) {
            hasLast = true;
            lastUpdateTime = now;
            lastX = x;
            lastY = y;
            lastZ = z;
            return;
        }
        long interval = now - lastUpdateTime;
        if (interval < UPDATE_INTERVAL) return;
        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;
        lastUpdateTime = now;
        lastX = x;
        lastY = y;
        lastZ = z;
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed >= SPEED_THRESHOLD && now - lastShakeTime >= SHAKE_INTERVAL) {
            lastShakeTime = now;
            if (onShakeListener != null) onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
