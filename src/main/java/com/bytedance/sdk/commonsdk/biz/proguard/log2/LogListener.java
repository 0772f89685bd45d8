package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * Held in LogCore.listeners; no caller invokes a member of it.
 */
public interface LogListener {
}
