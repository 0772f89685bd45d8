/*
 * A pair refilled through set, so one object can be reused as a lookup key; its equals and
 * hashCode follow the current parts, so it must not change while it is stored in a hash-based
 * collection.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.model;

import androidx.core.util.ObjectsCompat;

/** A reusable pair key: equal when both parts are equal. */
public class MutablePair<T> {
    private T first;
    private T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MutablePair)) return false;
        MutablePair<?> p = (MutablePair<?>) o;
        return ObjectsCompat.equals(first, p.first) && ObjectsCompat.equals(second, p.second);
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, and XOR gives (a, b) and (b, a) the same hash, though equals still
        // tells them apart.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }
}
