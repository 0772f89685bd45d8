/*
 * Small collection helpers: clear passes the object and the method name "clear" to
 * ReflectionHelper.invoke, and isEmpty treats null as empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.util.Collection;

import com.bytedance.sdk.commonsdk.biz.proguard.reflect.ReflectionHelper;

public class CollectionUtils {
    public static void clear(Object collection) {
        ReflectionHelper.invoke(collection, "clear");
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }
}
