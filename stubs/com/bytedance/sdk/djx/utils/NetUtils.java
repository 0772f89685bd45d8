// Stand-in for the DJX SDK's request helpers (not served): copies the server's request id header
// onto an error.
package com.bytedance.sdk.djx.utils;

import com.bytedance.sdk.djx.model.DJXError;

import java.util.Map;

public final class NetUtils {
    private NetUtils() {
    }

    public static void injectReqId(DJXError error, Map<String, String> headers) {
        if (error == null || headers == null) {
            return;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if ("x-tt-logid".equalsIgnoreCase(e.getKey()) || "x-request-id".equalsIgnoreCase(e.getKey())) {
                error.requestId = e.getValue();
                return;
            }
        }
    }
}
