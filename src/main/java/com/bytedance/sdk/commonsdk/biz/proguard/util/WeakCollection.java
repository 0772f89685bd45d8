/*
 * Collection of weakly held elements, stored as keys of a WeakHashMap with one shared marker
 * object as the value, so an element disappears once nothing else references it. Membership uses
 * the elements' equals and hashCode, and null is never stored. Iteration runs over a snapshot
 * list, so the map can change during a loop.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakCollection<E> implements Iterable<E> {
    public final WeakHashMap<E, Object> weakMap;
    public final Object mMarker;

    public WeakCollection() {
        weakMap = new WeakHashMap<>();
        mMarker = new Object();
    }

    public void add(E element) {
        if (element == null) {
            // A null element is not stored.
            weakMap.size();
        } else {
            weakMap.put(element, mMarker);
        }
    }

    public void remove(E element) {
        if (element == null) {
            weakMap.size();
        } else {
            weakMap.remove(element);
        }
    }

    @Override
    public Iterator<E> iterator() {
        // The snapshot holds strong references, which keep the listed elements alive until the
        // iterator is dropped; null keys are skipped.
        ArrayList<E> list = new ArrayList<>(weakMap.size());
        for (E key : weakMap.keySet()) {
            if (key != null) {
                list.add(key);
            }
        }
        return list.iterator();
    }

    /**
     * Removes and returns the first element in the map's iteration order, or null when it is
     * empty. size may still count entries that are already cleared, so null can come back even
     * when size was nonzero.
     */
    public E peek() {
        final int size = weakMap.size();
        if (size == 0) {
            return null;
        }
        E element = null;
        for (E key : weakMap.keySet()) {
            if (key != null) {
                element = key;
                break;
            }
        }
        weakMap.remove(element);
        return element;
    }

    public void clear() {
        weakMap.clear();
    }

    public boolean contains(E element) {
        return weakMap.containsKey(element);
    }

    public boolean isEmpty() {
        return weakMap.isEmpty();
    }

    public int size() {
        return weakMap.size();
    }
}
