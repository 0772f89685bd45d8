/*
 * Buffers log records for one source name and hands them to the shared EventUploader in batches.
 * addEvent wraps the JSON attributes in a LogRecord, and add appends it under the pendingEvents
 * lock. flush swaps the list out and uploads the copy. Flushes happen on timer ticks once register
 * has added this buffer to TimerHub, at once when 200 records pile up, or when a caller passes
 * forceFlush. paused drops new events and timer flushes but not direct flush calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.device.CollectionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.record.LogRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.timer.TimeEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.timer.TimerHub;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 事件缓存器
 * 满足以下三个条件之一触发事件上报：
 * - 日志条数达到 5 条
 * - 距离最近一次上报时间超过了 2 分钟
 * - 外部触发上报
 */
public class EventBuffer implements TimeEventListener {
    public EventUploader uploader;
    public final LinkedList<LogRecord> pendingEvents = new LinkedList();
    public String sourceName;
    public final int batchSize = 5;
    /**
     * Zero until the first flush, so the first tick with pending records and a time above 120000
     * flushes whatever the count.
     */
    public long lastFlushTime = 0;
    public final int flushIntervalMs = 120000; // 上报间隔

    public boolean paused = false;

    public EventBuffer(Context context, String sourceName) {
        this.uploader = EventUploader.getInstance(context);
        this.sourceName = sourceName;
    }

    public void addEvent(String event, String subEvent, JSONObject attr) {
        if (paused) {
            return;
        }
        if (attr == null) {
            return;
        }
        add(new LogRecord(sourceName, event, subEvent, attr.toString(), System.currentTimeMillis()));
    }

    public void add(LogRecord logRecord) {
        // At 200 or more pending records everything is uploaded before this one is added, which
        // keeps the list near that bound.
        if (pendingEvents.size() >= 200) {
            flush(System.currentTimeMillis(), true);
        }
        synchronized (pendingEvents) {
            pendingEvents.add(logRecord);
        }
    }

    public boolean flush(long time, boolean forceFlush) {
        int size = pendingEvents.size();
        if (size <= 0) {
            return false;
        }
        // A non-forced flush needs 5 records or more than 120000 ms since the last flush; with 3
        // records, last flush at 1000000 and time 1100000, 100000 <= 120000, so it returns false.
        if (!forceFlush && size < batchSize && (time - lastFlushTime) <= flushIntervalMs) {
            return false;
        }
        lastFlushTime = time;
        LinkedList<LogRecord> tmp;
        synchronized (pendingEvents) {
            tmp = new LinkedList<>(pendingEvents);
            // The list is emptied before the upload, so records from a failed upload are lost and
            // the method still returns true.
            pendingEvents.clear();
        }
        if (!CollectionUtils.isListEmpty(tmp)) {
            try {
                uploader.upload(sourceName, tmp);
            } catch (Exception ignored) {
                // ignored
            }
        }

        return true;
    }

    public void clear() {
        synchronized (pendingEvents) {
            pendingEvents.clear();
        }
    }

    @Override
    public void onTimeEvent(long time) {
        if (paused) {
            return;
        }
        flush(time, false);
    }

    public void register() {
        TimerHub.getInstance().addListener(this);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
