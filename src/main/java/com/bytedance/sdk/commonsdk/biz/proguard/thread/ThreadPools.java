/*
 * Builds one fixed-size ThreadPoolExecutor when the class loads and hands that same instance to
 * every caller. Its unbounded queue never rejects work for lack of room, so tasks simply wait
 * while all threads are busy.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

// The app's shared background executor.
public final class ThreadPools {

    /**
     * Clamped between 2 and 4 threads: 8 cores give 4, and 1 core gives 2.
     */
    private static final int SIZE = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
    private static final ThreadPoolExecutor EXECUTOR;

    static {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "app-worker-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        EXECUTOR = new ThreadPoolExecutor(SIZE, SIZE, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        // Lets even core threads end after 30 idle seconds.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private ThreadPools() {
    }

    public static ThreadPoolExecutor getExecutor() {
        return EXECUTOR;
    }
}
