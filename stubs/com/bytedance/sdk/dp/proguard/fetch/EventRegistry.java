// Stand-in for the DP content SDK's settings dispatch (not served): hands a settings answer to
// every registered listener.
package com.bytedance.sdk.dp.proguard.fetch;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventRegistry {
    private static final EventRegistry INSTANCE = new EventRegistry();
    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    public void register(ConfigListener listener) {
        listeners.add(listener);
    }

    public void dispatch(JSONObject settings) {
        for (ConfigListener listener : listeners) {
            listener.parseResponse(settings);
        }
    }
}
