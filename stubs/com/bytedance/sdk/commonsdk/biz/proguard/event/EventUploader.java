package com.bytedance.sdk.commonsdk.biz.proguard.event;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.record.LogRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK's uploader. The analytics service is not rebuilt: each batch
 * is kept here (per source, in order) instead of being sent.
 */
public final class EventUploader {
    private static EventUploader instance;
    private final List<LogRecord> uploaded = new ArrayList<>();

    public static synchronized EventUploader getInstance(Context context) {
        if (instance == null) {
            instance = new EventUploader();
        }
        return instance;
    }

    public synchronized void upload(String source, List<LogRecord> records) {
        uploaded.addAll(records);
    }

    public synchronized List<LogRecord> getUploaded() {
        return new ArrayList<>(uploaded);
    }
}
