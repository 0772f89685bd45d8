/*
 * Key-value store contract for cached HTTP responses, plus the CacheEntry record that
 * CacheHeaderParser fills from response headers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cache;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * HTTP response cache.
 *
 */
public interface Cache {

    CacheEntry get(String key);


    void put(String key, CacheEntry entry);


    void clear();


    void remove(String key);


    public static class CacheEntry implements Serializable{

        public byte[] data;

        public String etag;

        public long serverDate;

        public long lastModified;

        public long ttl;

        /**
         * Defaults to an immutable empty map, so the field is non-null until headers are assigned.
         */
        public Map<String, List<String>> responseHeaders = Collections.emptyMap();


        /**
         * ttl is an absolute epoch-millisecond expiry, not a duration; the entry counts as fresh
         * up to and including that instant.
         */
        public boolean isFresh() {
            return System.currentTimeMillis() <= ttl;
        }

    }
}
