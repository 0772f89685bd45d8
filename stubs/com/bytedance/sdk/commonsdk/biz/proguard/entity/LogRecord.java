package com.bytedance.sdk.commonsdk.biz.proguard.entity;

/** Stand-in for the crash SDK's saved crash log: its file path and digest. */
public class LogRecord {
    public final String path;
    public final String crashMd5;
    public final long time;

    public LogRecord(String path, String crashMd5, long time) {
        this.path = path;
        this.crashMd5 = crashMd5;
        this.time = time;
    }
}
