// Stand-in for the DJX SDK's home-page frame event (not served).
package com.bytedance.sdk.djx.model.ev;

import com.bytedance.sdk.djx.model.SourceMode;
import com.bytedance.sdk.djx.utils.bus.BusEvent;

public class BEHomeLoadFrame extends BusEvent {
    public SourceMode mSource;
    public int mPosition;
}
