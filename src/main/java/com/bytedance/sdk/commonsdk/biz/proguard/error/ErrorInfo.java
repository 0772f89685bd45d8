package com.bytedance.sdk.commonsdk.biz.proguard.error;

/** A failed request: the HTTP or transport error code and its message. */
public class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
