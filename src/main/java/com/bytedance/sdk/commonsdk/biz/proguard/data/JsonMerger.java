/*
 * Builds a new JSON object holding every key of srcObj and then every key of destObj, so destObj's
 * value wins on a shared key. A null argument is skipped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.data;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.z8.LogHelper;

public class JsonMerger {
    public static JSONObject merge(JSONObject srcObj, JSONObject destObj) {
        JSONObject result = new JSONObject();
        try {
            for (JSONObject jObj : new JSONObject[]{srcObj, destObj}) {
                if (jObj != null) {
                    Iterator<String> keys = jObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Example: src {a:1,b:2} with dest {b:3} gives {a:1,b:3}.
                        result.put(key, jObj.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            // The keys copied before the failure are still returned.
            LogHelper.printThrowable(e);
        }
        return result;
    }


}
