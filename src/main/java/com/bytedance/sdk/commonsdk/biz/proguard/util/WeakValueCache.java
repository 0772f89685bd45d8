/*
 * Cache whose values are held weakly: each value is wrapped in a KeyedWeakRef registered with a
 * shared ReferenceQueue. Every public operation drains that queue to drop entries whose value has
 * been collected. Keys are held strongly until their entry is removed or purged, and null keys and
 * values are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakValueCache<K, V> {
    public final HashMap<K, KeyedWeakRef<K, V>> map;
    public final ReferenceQueue<V> queue;

    public WeakValueCache() {
        this.map = new HashMap<>();
        this.queue = new ReferenceQueue<>();
    }

    public void clear() {
        map.clear();
        expungeStaleEntries();
    }

    public V get(K key) {
        expungeStaleEntries();
        if (key == null) {
            return null;
        }
        final KeyedWeakRef<K, V> ref = (KeyedWeakRef<K, V>) map.get(key);
        // A null result means the key is absent or its value was already collected.
        return ref == null ? null : ref.get();
    }

    public boolean isEmpty() {
        expungeStaleEntries();
        return map.isEmpty();
    }

    public final void expungeStaleEntries() {
        while (true) {
            final KeyedWeakRef<K, V> ref = (KeyedWeakRef<K, V>) queue.poll();
            if (ref == null) {
                break;
            }
            // With an empty map there is nothing to remove, but polling continues so the queue is
            // emptied.
            if (map.isEmpty()) {
                continue;
            }
            // Removes the entry only if the map still holds this exact reference. e.g. after
            // put(k, v1) and put(k, v2), a queued reference for v1 no longer matches, so the entry
            // for v2 survives.
            if (map.get(ref.key) == ref) {
                map.remove(ref.key);
            }
        }
    }

    public void put(K key, V value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            return;
        }
        // The old entry is removed first, so its reference, if later queued, no longer matches the
        // map.
        map.remove(key);
        expungeStaleEntries();
        final KeyedWeakRef<K, V> ref = new KeyedWeakRef<K, V>(key, value, queue);
        map.put(key, ref);
    }

    public void remove(K key) {
        expungeStaleEntries();
        if (key == null) {
            return;
        }
        map.remove(key);
    }

    public int size() {
        expungeStaleEntries();
        return map.size();
    }

    public static final class KeyedWeakRef<K, V> extends WeakReference<V> {
        public final K key;

        public KeyedWeakRef(K key, V value, ReferenceQueue<V> queue) {
            super(value, queue);
            // Keeps the key so the purge loop can find the map entry from a dequeued reference.
            this.key = key;
        }
    }
}
