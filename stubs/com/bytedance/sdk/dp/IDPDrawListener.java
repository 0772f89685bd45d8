// Stand-in for the DP content SDK's draw-feed listener (not served); every callback defaults to nothing.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPClickLike(boolean isLike, Map<String, Object> extraInfo) {
    }

    public void onDPClose() {
    }

    public void onDPVideoCompletion(Map<String, Object> extraInfo) {
    }

    public void onDPVideoContinue(Map<String, Object> extraInfo) {
    }

    public void onDPVideoOver(Map<String, Object> extraInfo) {
    }

    public void onDPVideoPause(Map<String, Object> extraInfo) {
    }

    public void onDPVideoPlay(Map<String, Object> extraInfo) {
    }

    public void onDPPageChange(int position, Map<String, Object> extraInfo) {
    }

    public void onDPRequestStart(Map<String, Object> extraInfo) {
    }

    public void onDPPageStateChanged(DPPageState pageState) {
    }

    public void onDPSeekTo(int duration, long position) {
    }

    public void onDPRefreshFinish() {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> data) {
    }

    public void onDPRequestFail(int errorCode, String errorMsg, Map<String, Object> extraInfo) {
    }

    public void onDPReportResult(boolean isSuccess, Map<String, Object> extraInfo) {
    }

    public void onDPClickComment(Map<String, Object> extraInfo) {
    }

    public void onDPClickShare(Map<String, Object> extraInfo) {
    }

    public void onDPClickAvatar(Map<String, Object> extraInfo) {
    }

    public void onDPClickAuthorName(Map<String, Object> extraInfo) {
    }

    public void onDPListDataChange(Map<String, Object> extraInfo) {
    }
}
