package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * Handed to UpdateListener.onFileResult for the result; no caller invokes a member of it.
 */
public interface ResultCallback {
}
