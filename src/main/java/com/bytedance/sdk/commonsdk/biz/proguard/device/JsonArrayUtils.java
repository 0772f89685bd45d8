/*
 * Treats a null JSON array the same as one with no elements.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import org.json.JSONArray;

public final class JsonArrayUtils {

    public static boolean isJsonArrayEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }
}
