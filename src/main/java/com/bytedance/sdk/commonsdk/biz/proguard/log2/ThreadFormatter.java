/*
 * Formats a thread as its name followed by its numeric id in parentheses, for example "Thread:
 * worker (id 42)".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

public class ThreadFormatter implements Formatter {
    @Override
    public String format(Object data) {
        Thread thread = (Thread) data;
        return "Thread: " + thread.getName() + " (id " + thread.getId() + ")";
    }
}
