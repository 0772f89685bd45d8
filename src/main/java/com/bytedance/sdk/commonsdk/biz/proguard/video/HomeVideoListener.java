package com.bytedance.sdk.commonsdk.biz.proguard.video;

/** Told when the home feed's video starts and stops playing. */
public interface HomeVideoListener {
    void onVideoStart();

    void onVideoStop();
}
