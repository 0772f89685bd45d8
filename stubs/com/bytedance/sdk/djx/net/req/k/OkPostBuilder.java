// Stand-in for the DJX SDK's POST request builder (not served).
package com.bytedance.sdk.djx.net.req.k;

import com.bytedance.sdk.djx.net.req.NetBuilder;

public class OkPostBuilder extends NetBuilder<OkPostBuilder> {
}
