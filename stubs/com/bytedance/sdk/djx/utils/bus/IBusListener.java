// Stand-in for the DJX SDK's event-bus listener (not served).
package com.bytedance.sdk.djx.utils.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
