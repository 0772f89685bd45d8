package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.util.Collection;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /** The item at index, counting from the end for a negative index (-1 is the last); null if out of range. */
    public static <T> T get(List<T> list, int index) {
        if (list == null) {
            return null;
        }
        int i = index < 0 ? list.size() + index : index;
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }
}
