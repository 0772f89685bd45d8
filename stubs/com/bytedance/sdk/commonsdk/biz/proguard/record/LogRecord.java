package com.bytedance.sdk.commonsdk.biz.proguard.record;

/** Stand-in for the analytics SDK's buffered event: source, event, sub-event, JSON attributes, time. */
public class LogRecord {
    public final String source;
    public final String event;
    public final String subEvent;
    public final String attr;
    public final long time;

    public LogRecord(String source, String event, String subEvent, String attr, long time) {
        this.source = source;
        this.event = event;
        this.subEvent = subEvent;
        this.attr = attr;
        this.time = time;
    }
}
