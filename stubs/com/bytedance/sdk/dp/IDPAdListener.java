// Stand-in for the DP content SDK's in-feed ad listener (not served); every callback defaults to nothing.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdRequest(Map<String, Object> extraInfo) {
    }

    public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
    }

    public void onDPAdRequestFail(int errorCode, String errorMsg, Map<String, Object> extraInfo) {
    }

    public void onDPAdShow(Map<String, Object> extraInfo) {
    }

    public void onDPAdClicked(Map<String, Object> extraInfo) {
    }

    public void onDPAdPlayPause(Map<String, Object> extraInfo) {
    }

    public void onDPAdPlayContinue(Map<String, Object> extraInfo) {
    }

    public void onDPAdPlayStart(Map<String, Object> extraInfo) {
    }

    public void onDPAdPlayComplete(Map<String, Object> extraInfo) {
    }

    public void onDPAdFillFail(Map<String, Object> extraInfo) {
    }
}
