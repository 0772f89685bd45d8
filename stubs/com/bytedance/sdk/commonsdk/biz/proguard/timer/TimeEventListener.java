package com.bytedance.sdk.commonsdk.biz.proguard.timer;

/** Stand-in for the analytics SDK's timer callback. */
public interface TimeEventListener {
    void onTimeEvent(long time);
}
