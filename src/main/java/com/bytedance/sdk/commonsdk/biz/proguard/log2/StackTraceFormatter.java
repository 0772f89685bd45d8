/*
 * Formats a stack trace array as one tab-indented "at" line per frame, each ending in a newline,
 * as a printed Java exception shows it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

public class StackTraceFormatter implements Formatter {
    @Override
    public String format(Object data) {
        StackTraceElement[] elements = (StackTraceElement[]) data;
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : elements) {
            sb.append("\tat ").append(element).append('\n');
        }
        return sb.toString();
    }
}
