/*
 * A pair of notifications with no arguments; they carry no position or state, so implementers
 * track any scroll data themselves.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll;

// 回调，滚动开始和停止时所触发
public interface ScrollCallback {
    void onScrollStart();

    void onScrollStop();
}
