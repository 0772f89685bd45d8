/*
 * Receives one event of type T per call.
 */
package com.bytedance.sdk.djx.proguard2.event;

public interface EventCallback<T> {
    void onEvent(T event);
}
