/*
 * Single-method callback given a URL and string extras, returning a boolean.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cache;

import java.util.Map;

public interface CacheHandler {

    boolean handleCache(String url, Map<String, String> extraData);
}
