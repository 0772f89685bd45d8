// Stand-in for the DJX SDK's start error codes (not served): a stable code per message.
package com.bytedance.sdk.djx.net.utils;

public final class StartError {
    private StartError() {
    }

    public static int code(String message) {
        return message == null ? -1 : -(1000 + (message.hashCode() & 0xfff));
    }
}
