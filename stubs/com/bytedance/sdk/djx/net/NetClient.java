// Stand-in for the DJX SDK's HTTP client entry (not served).
package com.bytedance.sdk.djx.net;

import android.os.Build;

import com.bytedance.sdk.djx.core.DevInfo;
import com.bytedance.sdk.djx.net.req.k.OkPostBuilder;

import java.util.HashMap;
import java.util.Map;

public final class NetClient {
    private NetClient() {
    }

    public static OkPostBuilder post() {
        return new OkPostBuilder();
    }

    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", Build.MODEL);
        params.put("siteid", DevInfo.sSiteId);
        params.put("ouid", com.bytedance.sdk.djx.EMBaseSdk.ouid());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }
}
