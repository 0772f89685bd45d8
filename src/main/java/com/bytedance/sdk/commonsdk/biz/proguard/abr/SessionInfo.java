/*
 * Mutable record of a session's id, start and end times, and a ratio.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.abr;

public class SessionInfo {
    public String sessionId = "";
    public long startTime;
    public long endTime;
    public float ratio;

    public SessionInfo() {
        // -1 marks the ratio and both times as not yet set. ratio has no setter, so it changes
        // only through direct writes to the field.
        this.ratio = -1.0f;
        this.startTime = -1;
        this.endTime = -1;
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }

    public void setEndTime(long j) {
        this.endTime = j;
    }
}
