/*
 * Callback interface for file results, parsing a JSON array and saving key-value pairs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import org.json.JSONObject;

public interface UpdateListener {
    void onFileResult(long from, long to, String name, ResultCallback callback);

    String[] parseArray(JSONObject json);

    void saveValue(String key, String value);
}
