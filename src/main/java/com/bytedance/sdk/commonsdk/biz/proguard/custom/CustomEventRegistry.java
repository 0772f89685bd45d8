/*
 * Maps each event name to one source; registering the same name again replaces the earlier source,
 * and get returns null for unknown names.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.custom;

import java.util.HashMap;
import java.util.Map;

/**
 * 按事件名登记的自定义事件来源。
 */
public class CustomEventRegistry {

    private final Map<String, CustomEventSource> sources = new HashMap<>();

    public CustomEventSource get(String eventName) {
        return sources.get(eventName);
    }

    public void register(String eventName, CustomEventSource source) {
        sources.put(eventName, source);
    }
}
