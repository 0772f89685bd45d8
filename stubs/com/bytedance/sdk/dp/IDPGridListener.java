// Stand-in for the DP content SDK's grid listener (not served); every callback defaults to nothing.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener {
    public void onDPVideoPlay(Map<String, Object> extraInfo) {
    }

    public void onDPRequestStart(Map<String, Object> extraInfo) {
    }

    public void onDPRequestFail(int errorCode, String errorMsg, Map<String, Object> extraInfo) {
    }
}
