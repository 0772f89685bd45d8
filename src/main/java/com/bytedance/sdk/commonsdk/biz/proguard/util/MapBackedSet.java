/*
 * Set view over a caller-supplied Map<E, Boolean>, where membership means the key is present and
 * add stores Boolean.TRUE. Lookup, iteration and comparison go through the map's key set, which is
 * fetched once in the constructor. The map is shared, so changes made through it appear in the set
 * and the reverse.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapBackedSet<E> extends AbstractSet<E> {
    public final Map<E, Boolean> map;

    public transient Set<E> keySet;

    public MapBackedSet(Map<E, Boolean> map) {
        this.map = map;
        keySet = map.keySet();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object[] toArray() {
        return keySet.toArray();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] contents) {
        return keySet.toArray(contents);
    }

    @Override
    public boolean add(E object) {
        // put returns null only for a new key, given that add never stores null, so this reports
        // true for a fresh element.
        return map.put(object, Boolean.TRUE) == null;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object object) {
        return keySet.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return keySet.containsAll(collection);
    }

    @Override
    public boolean equals(Object object) {
        return keySet.equals(object);
    }

    @Override
    public int hashCode() {
        return keySet.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return keySet.iterator();
    }

    @Override
    public boolean remove(Object object) {
        // As with add, removal is detected by a non-null previous value.
        return map.remove(object) != null;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        // Works on the key-set view, so the elements it drops are removed from the backing map.
        return keySet.retainAll(collection);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public String toString() {
        return keySet.toString();
    }
}
