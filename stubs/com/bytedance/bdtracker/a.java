// Stand-in for an AppLog internal (not served): one custom event.
package com.bytedance.bdtracker;

public class a {
    private final String appId;
    private final String event;
    private final String params;
    public String j;

    public a(String appId, String event, boolean isBav, String params, int level) {
        this.appId = appId;
        this.event = event;
        this.params = params;
    }

    @Override
    public String toString() {
        return "Event{appId=" + appId + ", event=" + event + ", category=" + j + ", params=" + params + "}";
    }
}
