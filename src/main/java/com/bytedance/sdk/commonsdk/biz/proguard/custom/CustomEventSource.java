/*
 * Keeps listeners in the order they were added, without duplicates or nulls, and calls each one on
 * emit.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个自定义事件的来源：登记监听者，事件发出时逐个通知。
 */
public class CustomEventSource {

    private final List<CustomEventListener> listeners = new ArrayList<>();

    public void addListener(CustomEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void emit(String eventName) {
        // Iterating a copy lets listeners register others during emit without a
        // ConcurrentModificationException; listeners added this way are called from the next emit
        // on.
        for (CustomEventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(eventName);
        }
    }
}
