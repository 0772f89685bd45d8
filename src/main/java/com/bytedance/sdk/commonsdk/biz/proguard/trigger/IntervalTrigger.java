/*
 * Fires once per threshold: when the value in objects[0] reaches params "interval", the callback
 * runs and that threshold is recorded, so later calls at or above it don't fire again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.trigger;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IntervalTrigger extends BaseTrigger {

    public Map<Integer, Boolean> firedIntervals = new HashMap<>();

    public IntervalTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean trigger(Object... objects) {

        // Without params the threshold stays -1, so any value of 0 or more meets it. For example,
        // with interval 5, value 3 does nothing, 5 fires, and 7 does not.
        int interval = -1;

        if (params != null) {
            interval = Integer.parseInt(params.get("interval"));
        }

        int sdkInterval = (int) objects[0];

        if (sdkInterval >= interval) {
            Boolean fired = firedIntervals.get(interval);
            if (fired == null || !fired) {
                firedIntervals.put(interval, true);
                callback.onTrigger(listener, eventId, rule.getPayload());
            }
        }

        return true;
    }
}
