package com.bytedance.sdk.commonsdk.biz.proguard.thread;

// Stops background work when the app leaves the foreground for good (double back on the home screen).
public final class BackgroundTasks {

    private static final BackgroundTasks INSTANCE = new BackgroundTasks();

    private BackgroundTasks() {
    }

    public static BackgroundTasks getInstance() {
        return INSTANCE;
    }

    // Drops the queued, not yet started tasks of the shared executor; running ones finish.
    public void stopAll() {
        ThreadPools.getExecutor().getQueue().clear();
    }
}
