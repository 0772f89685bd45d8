// Stand-in for the DJX SDK's "token changed" event (not served).
package com.bytedance.sdk.djx.model.ev;

import com.bytedance.sdk.djx.utils.bus.BusEvent;

public class BETokenUpdate extends BusEvent {
}
