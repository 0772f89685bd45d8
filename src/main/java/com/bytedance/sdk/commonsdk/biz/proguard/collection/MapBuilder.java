package com.bytedance.sdk.commonsdk.biz.proguard.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameter maps from key/value pairs, in order and open to more puts. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map<String, String> of(String k1, String v1, String k2, String v2) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
