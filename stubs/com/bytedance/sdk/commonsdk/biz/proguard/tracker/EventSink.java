package com.bytedance.sdk.commonsdk.biz.proguard.tracker;

import android.util.Log;

import com.bytedance.bdtracker.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppLog tracker that receives built events. The analytics service is not
 * rebuilt: events are kept in order in {@link #received}.
 */
public class EventSink {
    public final String appId;
    public final EventLogger logger = new EventLogger();
    public final List<a> received = new ArrayList<>();

    public EventSink(String appId) {
        this.appId = appId;
    }

    public synchronized void receive(a event) {
        received.add(event);
    }

    public static class EventLogger {
        public void log(int priority, String message, Object... args) {
            Log.println(priority, "AppLog", args.length == 0 ? message : message + " " + java.util.Arrays.toString(args));
        }
    }
}
