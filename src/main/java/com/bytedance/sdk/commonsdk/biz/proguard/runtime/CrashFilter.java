/*
 * Contract that decides whether a throwable on a given thread is captured, plus an on/off switch.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

public interface CrashFilter {
    boolean shouldCapture(Throwable throwable, Thread thread);

    boolean isEnabled();
}
