/*
 * Weak reference that can serve as a hash key. The hash is taken from the referent at construction
 * and stays fixed after the referent is collected, while equality compares the current referents.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.lang.ref.WeakReference;

public class HashedWeakReference<T> extends WeakReference<T> {
    public int hash;

    public HashedWeakReference(T referent) {
        super(referent);
        hash = referent == null ? 0 : referent.hashCode();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if (!(o instanceof HashedWeakReference)) {
            return false;
        }
        HashedWeakReference<T> weakReference = (HashedWeakReference<T>) o;
        T referred = super.get();
        Object cmp = weakReference.get();
        // Two cleared references are equal to each other because both referents are null.
        return referred == null ? referred
                == cmp : referred.equals(cmp);
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
