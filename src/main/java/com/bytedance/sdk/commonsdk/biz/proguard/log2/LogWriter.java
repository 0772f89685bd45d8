package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * Held in LogCore.logWriter; no caller invokes a member of it.
 */
public interface LogWriter {
}
