package com.bytedance.sdk.commonsdk.biz.proguard.task;

/** Told when a config sync has ended, whatever its outcome. */
public interface SyncListener {
    void onFinish();
}
