package com.bytedance.sdk.djx.proguard2.event;

import java.util.concurrent.CopyOnWriteArrayList;

/** Posts values to its callbacks; a sticky source also hands the last value to a new callback. */
public class EventSource<T> {
    private final boolean sticky;
    private final CopyOnWriteArrayList<EventCallback<T>> callbacks = new CopyOnWriteArrayList<>();
    private T last;
    private boolean hasLast;

    public EventSource(boolean sticky) {
        this.sticky = sticky;
    }

    public void addCallback(EventCallback<T> callback) {
        if (callback == null || !callbacks.addIfAbsent(callback)) {
            return;
        }
        if (sticky && hasLast) {
            callback.onEvent(last);
        }
    }

    public void post(T value) {
        last = value;
        hasLast = true;
        for (EventCallback<T> callback : callbacks) {
            callback.onEvent(value);
        }
    }
}
