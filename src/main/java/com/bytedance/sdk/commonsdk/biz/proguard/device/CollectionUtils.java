/*
 * Small collection helpers: removing the elements a caller-supplied matcher accepts, and a
 * null-or-empty list test.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {

    public interface Matcher<A, B> {
        /**
         * Receives each collection element as left and the fixed criteria as right.
         */
        boolean matches(A left, B right);
    }

    /**
     * Removes through the iterator, so the collection's iterator must support remove; returns true
     * if at least one element went, false for an empty collection.
     */
    public static <L, O> boolean removeMatching(Collection<L> collection, O criteria, Matcher<? super L, O> removalCheck) {
        boolean flag = false;
        Iterator<L> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (removalCheck.matches(iterator.next(), criteria)) {
                iterator.remove();
                flag = true;
            }
        }
        return flag;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
