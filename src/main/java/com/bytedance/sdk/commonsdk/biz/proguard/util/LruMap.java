/*
 * LinkedHashMap bounded to mMaxSize entries: after each insertion, removeEldestEntry drops the
 * eldest entry once the size exceeds the limit. With accessOrder true, reads refresh entries, so
 * the least recently used entry goes; otherwise insertion order decides.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 3805937866184666407L;

    public static final float LOAD_FACTOR = 0.75f;
    public final int mMaxSize;

    public LruMap(int maxSize, int initialCapacity) {
        this(maxSize, initialCapacity, false);
    }

    public LruMap(int maxSize, int initialCapacity, boolean accessOrder) {
        super(initialCapacity, LOAD_FACTOR, accessOrder);
        mMaxSize = maxSize;
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // e.g. with maxSize 2, putting a third key evicts the first one.
        return size() > mMaxSize;
    }
}
