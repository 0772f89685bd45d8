package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Indents a JSON object or array text by 4; other text is returned as given.
 */
public class JsonFormatter implements Formatter {
    @Override
    public String format(Object data) {
        String json = (String) data;
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}
