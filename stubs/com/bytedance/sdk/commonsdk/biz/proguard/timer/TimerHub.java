package com.bytedance.sdk.commonsdk.biz.proguard.timer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Stand-in for the analytics SDK's timer: ticks its listeners every 30 seconds on one daemon thread. */
public final class TimerHub {
    private static final TimerHub INSTANCE = new TimerHub();
    private final List<TimeEventListener> listeners = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService executor;

    public static TimerHub getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(TimeEventListener listener) {
        listeners.add(listener);
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "TimerHub");
                t.setDaemon(true);
                return t;
            });
            executor.scheduleAtFixedRate(this::tick, 30, 30, TimeUnit.SECONDS);
        }
    }

    void tick() {
        long now = System.currentTimeMillis();
        for (TimeEventListener l : listeners) {
            l.onTimeEvent(now);
        }
    }
}
