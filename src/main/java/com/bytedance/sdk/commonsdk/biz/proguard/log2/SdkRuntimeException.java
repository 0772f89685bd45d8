/*
 * Unchecked exception carrying a message and, optionally, the cause it wraps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

public class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException(String message) {
        super(message);
    }

    public SdkRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
