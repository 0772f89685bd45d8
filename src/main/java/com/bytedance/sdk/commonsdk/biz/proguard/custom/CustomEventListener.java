/*
 * A source calls this with the name of the event it emits.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.custom;

/**
 * 自定义事件的监听者。
 */
public interface CustomEventListener {

    void onEvent(String eventName);
}
