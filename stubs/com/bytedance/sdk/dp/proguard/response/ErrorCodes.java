// Stand-in for the DP content SDK's error texts (not served).
package com.bytedance.sdk.dp.proguard.response;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "network error";
            case -2:
                return "response parse error";
            default:
                return "error " + code;
        }
    }
}
