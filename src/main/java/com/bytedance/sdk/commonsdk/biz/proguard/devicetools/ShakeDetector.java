/*
 * Detects a shake from accelerometer events. Each accepted sample becomes a smoothed change in
 * acceleration magnitude, stored in a ring buffer of recent values. A shake fires when the current
 * change is strong and the buffer holds three alternating strong peaks close together in time; the
 * buffer is then cleared and a cooldown starts. onSensorChanged drives the detection, while
 * ShakeWindow only stores samples and judges them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.devicetools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bytedance.sdk.commonsdk.biz.proguard.z8.LogHelper;

/**
 * 摇一摇认为满足的条件：在一定时间内，达到一定的加速度，并且运动达到一定的峰值（上下左右），表示摇动过程中硬件加速器的变化
 */
public class ShakeDetector implements SensorEventListener {
    /**
     * 日志处理
     */
    public static final boolean DEBUG = false;

    /**
     * 加速度的临界值
     */
    public static final float SHAKE_THRESHOLD = 2.0f;
    /**
     * 加速度传感器的刷新时间间隔阈值
     */
    public static final int SAMPLE_INTERVAL_MS = 100;
    /**
     * 认为命中双峰（来回摇晃）的间隔阈值区间
     */
    public static final int PEAK_SPACING_MS = 500;
    /**
     * 三峰来回摇晃的最大间隔阈值
     */
    public static final int PEAK_GROUP_MS = 800;
    /**
     * 存在多次命中的有效时间
     */
    public static final int WINDOW_MS = 1000;
    /**
     * 峰值的个数阈值，3来回摇晃三次
     */
    public static final int MIN_PEAK_COUNT = 3;
    /**
     * 上次识别成功后的冷却时间（毫秒）
     */
    public static final int COOLDOWN_MS = 1500;
    /**
     * 缓冲区大小
     */
    public static final int BUFFER_SIZE = 10;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public ShakeListener listener;

    /**
     * Time of the last accepted sample; events arriving within SAMPLE_INTERVAL_MS of it are
     * dropped.
     */
    public long lastSampleTime;
    /**
     * Magnitude of the newest sample, with previousMagnitude holding the one before it; their
     * difference feeds filteredDelta.
     */
    public float lastMagnitude;
    /**
     * Running sum of magnitude changes that decays by a factor of 0.9 on each sample.
     */
    public float filteredDelta;
    public float previousMagnitude;

    /**
     * 识别时间窗口
     */
    public ShakeWindow window;
    /**
     * 上次识别的成功时间，冷却使用
     */
    public long lastShakeTime;


    public ShakeDetector(Context context, ShakeListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from other sensor types are ignored.
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        final long now = System.currentTimeMillis();
        if (now - lastShakeTime < COOLDOWN_MS) {
            return; // 冷却期中，忽略
        }

        long gap = now - lastSampleTime;
        // Only events more than 100 ms after the last accepted one are used, and a dropped event
        // does not move lastSampleTime.
        if (gap > SAMPLE_INTERVAL_MS) {
            lastSampleTime = now;
        } else {
            return; // 忽略低于刷新间隔的加速度回调
        }

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        previousMagnitude = lastMagnitude;
        // Using the length of the acceleration vector makes the device's orientation irrelevant.
        lastMagnitude = (float) Math.sqrt(x * x + y * y + z * z);

        // Example: with filteredDelta at 1.0, a new delta of 3.0 gives 0.9 + 3.0 = 3.9, which is
        // above the 2.0 threshold. With no further change it decays to 3.51, then 3.16, and so on.
        float delta = lastMagnitude - previousMagnitude;
        // 增加滤波器系数，高通滤波
        filteredDelta = filteredDelta * 0.9f + delta;
        LogHelper.logDebug("Shaker", gap + " " + filteredDelta + " " + x + " " + y + " " + z);

        //  加入观察列表中
        window.add(filteredDelta, now);

        // 如果变化大于阈值，且最近波动满足条件
        if (Math.abs(filteredDelta) > SHAKE_THRESHOLD && window.isShake(now)) {
            // Clearing makes the next shake collect three fresh peaks instead of reusing these
            // ones.
            window.clear();  // 清空识别信息
            lastShakeTime = now; // 记录触发时间，用于冷却处理
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // No-op
    }

    /**
     * 摇一摇回调
     */
    public interface ShakeListener {
        void onShake();
    }

    /**
     * 回调事件记录及判断
     */
    public static class ShakeWindow {

        public final float[] values;

        public final long[] times;

        public int index;

        public int capacity;

        /**
         * Ring buffer in which index is the next slot to write; once the buffer is full, add
         * overwrites the oldest entry.
         */
        public ShakeWindow(int capacity) {
            this.capacity = capacity;
            values = new float[capacity];
            times = new long[capacity];
            index = 0;
        }

        public void add(float v, long t) {
            values[index] = v;
            times[index] = t;
            index = (index + 1) % capacity;
        }

        /**
         * Only times are zeroed, because a zero time marks a slot as empty and isShake stops there
         * before reading its value.
         */
        public void clear() {
            index = 0;
            for (int i = 0; i < capacity; i++) {
                times[i] = 0;
            }
        }

        /**
         * Walks from newest to oldest and fails at the first of these: an empty slot, an entry
         * older than WINDOW_MS, an entry more than PEAK_GROUP_MS before the last direction change,
         * or one more than PEAK_SPACING_MS before the last strong sample. A strong sample (|v| >=
         * 2.0) counts as a new peak when its sign differs from the previous peak, and three peaks
         * succeed. Example: at now = 1000, entries +3 at 1000, -2.5 at 900 and +2.2 at 800 give
         * peaks 1, 2 and 3, so the result is true.
         */
        public boolean isShake(long now) {
            // 保存摇一摇形态
            boolean isUp = true;
            // 最近一次峰值方向变化的时间
            long peakTime = 0;
            // 最近一次超过阈值的采样时间
            long sampleTime = 0;
            // 峰值个数
            int peak = 0;
            int current = index;

            for (int i = 0; i < capacity; i++) {
                // Steps back with wrap-around, so from index 0 it moves to capacity - 1.
                if (--current < 0) {
                    current = capacity - 1;
                }

                long time = times[current];
                if (time <= 0) {
                    return false;
                }

                // 超出时间窗口的事件
                if (now - time > WINDOW_MS) {
                    return false;
                }

                // 峰值之间、强采样之间的间隔过大
                if (peakTime > 0 && peakTime - time > PEAK_GROUP_MS) {
                    return false;
                }
                if (sampleTime > 0 && sampleTime - time > PEAK_SPACING_MS) {
                    return false;
                }

                float value = values[current];
                if (Math.abs(value) >= SHAKE_THRESHOLD) {
                    boolean up = value > 0;

                    // Consecutive strong samples of the same sign count as one peak, and peakTime
                    // stays at the newest of them.
                    if (peak == 0 || up != isUp) {
                        peak++;
                        isUp = up;
                        peakTime = time;
                    }

                    // 达到摇动峰值个数：来回三个峰值
                    if (peak >= MIN_PEAK_COUNT) {
                        return true;
                    }

                    sampleTime = time;
                }

            }
            return false;
        }

    }
}
