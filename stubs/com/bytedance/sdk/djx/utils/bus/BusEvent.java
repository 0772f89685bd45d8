// Stand-in for the DJX SDK's event-bus event (not served).
package com.bytedance.sdk.djx.utils.bus;

public class BusEvent {
    public void send() {
        DJXBus.getInstance().post(this);
    }
}
