/*
 * Fires when a named custom event arrives. trigger subscribes this object to the event source
 * registered under eventId, creating and registering a PendingEventSource when none exists, and
 * always returns false. onEvent then forwards to the callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.trigger;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.custom.CustomEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.custom.CustomEventRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.custom.CustomEventSource;
import com.bytedance.sdk.commonsdk.biz.proguard.custom.PendingEventSource;

public class CustomTrigger extends BaseTrigger implements CustomEventListener {

    public CustomEventSource delegate;

    public CustomTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean trigger(Object... objects) {

        CustomEventRegistry registry = listener.getCustomEventRegistry();
        // With no registry nothing subscribes, and every call runs addListener again on the source
        // it finds.
        if (registry != null) {
            delegate = registry.get(eventId);
            if (delegate != null) {
                delegate.addListener(this);
            } else {
                delegate = new PendingEventSource();
                registry.register(eventId, delegate);
                delegate.addListener(this);
            }
        }

        return false;
    }

    @Override
    public void onEvent(String eventName) {
        callback.onTrigger(listener, eventId, rule.getPayload());
    }
}
