package com.bytedance.sdk.commonsdk.biz.proguard.log2;

public class LogCallbacks {

    /**
     * Carried on a LogCore.LogRecord; no caller invokes a member of it.
     */
    public interface LogCallback {
    }
}
