package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.util.Collection;

import com.bytedance.sdk.commonsdk.biz.proguard.reflect.ReflectUtils;

public class CollectionUtils {
    public static void clear(Object collection) {
        ReflectUtils.invoke(collection, "clear");
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }
}
