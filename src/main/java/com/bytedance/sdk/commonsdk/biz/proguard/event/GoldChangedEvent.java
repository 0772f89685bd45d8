package com.bytedance.sdk.commonsdk.biz.proguard.event;

/** Posted on the EventBus when the user's gold has changed; taskId names the task that paid, if any. */
public class GoldChangedEvent {
    public final String taskId;

    public GoldChangedEvent() {
        this(null);
    }

    public GoldChangedEvent(String taskId) {
        this.taskId = taskId;
    }
}
