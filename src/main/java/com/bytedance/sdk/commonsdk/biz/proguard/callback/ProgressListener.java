package com.bytedance.sdk.commonsdk.biz.proguard.callback;

/** Answer of a file download: its start, its progress, then the saved file's path or the error. */
public abstract class ProgressListener<T> extends NetCallBack<T> {
    public abstract void onStart();

    public abstract void update(long current, long total, boolean completed);
}
