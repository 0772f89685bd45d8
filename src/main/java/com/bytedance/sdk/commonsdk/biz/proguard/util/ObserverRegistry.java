/*
 * Registry of DataSetObserver instances held weakly through WeakCollection, so registering does
 * not keep an observer alive. Every operation locks the collection, and the notify methods call
 * each live observer in turn while holding that lock.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.database.DataSetObserver;

public class ObserverRegistry<T extends DataSetObserver> {
    public final WeakCollection<T> collection;

    public ObserverRegistry() {
        collection = new WeakCollection<T>();
    }

    public void notifyChanged() {
        synchronized (collection) {
            // The iterator walks a snapshot list, so an observer may register or unregister from
            // inside its callback on the same thread without disturbing this loop. Listed
            // observers stay strongly held until the loop ends.
            for (final T observer : collection) {
                observer.onChanged();
            }
        }
    }

    public void notifyInvalidated() {
        synchronized (collection) {
            for (final T observer : collection) {
                observer.onInvalidated();
            }
        }
    }

    public void registerObserver(final T observer) {
        // Null is rejected here, while WeakCollection itself would ignore it without any error.
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (collection) {
            collection.add(observer);
        }
    }

    public void unregisterAll() {
        synchronized (collection) {
            collection.clear();
        }
    }

    public void unregisterObserver(final T observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (collection) {
            collection.remove(observer);
        }
    }
}
