package com.bytedance.sdk.commonsdk.biz.proguard.z8;

/** A failed request of a {@link NetworkClient}: the HTTP status (0 when none came back) and a message. */
public class NetworkException extends Exception {

    private final int responseCode;

    public NetworkException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
