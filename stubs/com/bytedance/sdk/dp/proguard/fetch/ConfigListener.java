// Stand-in for the DP content SDK's settings listener (not served).
package com.bytedance.sdk.dp.proguard.fetch;

import org.json.JSONObject;

public interface ConfigListener {
    void parseResponse(JSONObject object);
}
