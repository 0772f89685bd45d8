// Stand-in for the DJX SDK's page-timing log (not served): measures init-to-view, request and
// first-frame times and writes them to logcat.
package com.bytedance.sdk.djx.core.log;

import android.os.SystemClock;
import android.util.Log;

public class T2WLog {
    private final String scene;
    private final long createdAt = SystemClock.elapsedRealtime();
    private long initAt;
    private long reqBeginAt;
    private int reqRetryNum;
    private boolean fragmentShow;

    public T2WLog(String scene) {
        this.scene = scene;
    }

    private void log(String what) {
        Log.d("T2WLog", scene + " " + what);
    }

    public void sendInit() {
        initAt = SystemClock.elapsedRealtime();
        log("init +" + (initAt - createdAt) + "ms");
    }

    public void sendViewFinish() {
        log("view_finish +" + (SystemClock.elapsedRealtime() - initAt) + "ms");
    }

    public void sendTotalLog() {
        log("total show=" + fragmentShow + " retry=" + reqRetryNum);
    }

    public void setIsFragmentShow(boolean show) {
        fragmentShow = show;
    }

    public int getReqRetryNum() {
        return reqRetryNum;
    }

    public void setReqRetryNum(int num) {
        reqRetryNum = num;
    }

    public void sendReqBegin() {
        reqBeginAt = SystemClock.elapsedRealtime();
    }

    public void sendReqEnd(boolean success, int code, String msg, Object extra) {
        log("req success=" + success + " code=" + code + " msg=" + msg + " cost="
                + (SystemClock.elapsedRealtime() - reqBeginAt) + "ms");
    }

    public void sendFirstFrame(int position) {
        log("first_frame pos=" + position + " +" + (SystemClock.elapsedRealtime() - initAt) + "ms");
    }

    public void sendLoad(int position) {
        log("load pos=" + position);
    }
}
