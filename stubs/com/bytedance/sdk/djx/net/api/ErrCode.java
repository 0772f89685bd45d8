// Stand-in for the DJX SDK's error messages (not served).
package com.bytedance.sdk.djx.net.api;

public final class ErrCode {
    private ErrCode() {
    }

    public static String msg(int code) {
        switch (code) {
            case -1:
                return "network error";
            case -2:
                return "data parse error";
            case -3:
                return "empty response";
            default:
                return "unknown error (" + code + ")";
        }
    }
}
