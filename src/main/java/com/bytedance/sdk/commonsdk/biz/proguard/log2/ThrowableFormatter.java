/*
 * Formats a Throwable as its stack trace string. Any other type throws ClassCastException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

public class ThrowableFormatter implements Formatter {
    @Override
    public String format(Object data) {
        return LogUtil.getStackTraceString((Throwable) data);
    }
}
