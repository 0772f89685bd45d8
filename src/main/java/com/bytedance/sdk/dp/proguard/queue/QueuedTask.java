/*
 * Task that records when it entered TaskQueue and when it started, and reports the wait between
 * them through toString.
 */
package com.bytedance.sdk.dp.proguard.queue;

import androidx.annotation.NonNull;

import java.util.Locale;

public class QueuedTask {
    private boolean queued = true;
    private long queueTime = 0;
    private long startTime = 0;

    /**
     * Records the time the task started; only the first call takes effect.
     */
    public void markStarted() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void enqueue() {
        queued = true;
        queueTime = System.currentTimeMillis();
        TaskQueue.getInstance().add(this);
    }

    public boolean isQueued() {
        return queued;
    }

    @NonNull
    @Override
    public String toString() {
        // Zero before any enqueue; otherwise start minus queue time, or live elapsed time while
        // unstarted, e.g. queued at 1000 ms and started at 1500 ms gives (:IN-QUEUE 500).
        long queueInterval = queueTime == 0 ? 0
                : (startTime != 0 ? startTime : System.currentTimeMillis()) - queueTime;
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", queueInterval);
    }
}
