package com.bytedance.sdk.djx.proguard2.data;

/** Gets a value for a key, blocking until it is there; not for the main thread. */
public interface DataFetcher<K, V> {
    V fetch(K key);
}
