// Stand-in for the DJX SDK's in-process event bus (not served): delivers on the posting thread.
package com.bytedance.sdk.djx.utils.bus;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DJXBus {
    private static final DJXBus INSTANCE = new DJXBus();
    private final CopyOnWriteArrayList<IBusListener> listeners = new CopyOnWriteArrayList<>();

    private DJXBus() {
    }

    public static DJXBus getInstance() {
        return INSTANCE;
    }

    public void addListener(IBusListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(IBusListener listener) {
        listeners.remove(listener);
    }

    void post(BusEvent event) {
        for (IBusListener l : listeners) {
            l.onBusEvent(event);
        }
    }
}
