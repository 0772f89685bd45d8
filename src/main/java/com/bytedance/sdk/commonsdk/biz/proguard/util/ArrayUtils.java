/*
 * Generic array helpers that create results through reflection on the input's component type, so
 * the result keeps the runtime element type rather than Object[]. Also converts between long[] and
 * List<Long>, passing null through.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class ArrayUtils {

    public static <T> T[] concat(T[] first, T[] second) {
        // The copy of first is padded with nulls up to the combined length, and second is then
        // written over the padding; e.g. [a,b] and [c] give [a,b,c].
        T[] result = copyOfRange(first, 0, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);

        return result;
    }

    public static <T> T[] copyOfRange(T[] original, int start, int end) {
        int originalLength = original.length;
        // end may exceed the original length, and the extra slots stay null; e.g.
        // copyOfRange([a,b], 1, 4) gives [b,null,null].
        if (start > end) throw new IllegalArgumentException();
        if (start < 0 || start > originalLength) throw new ArrayIndexOutOfBoundsException();
        int resultLength = end - start;
        int copyLength = Math.min(resultLength, originalLength - start);
        T[] result = (T[]) Array.newInstance(original.getClass().getComponentType(), resultLength);
        System.arraycopy(original, start, result, 0, copyLength);

        return result;
    }

    public static List<Long> toList(long[] array) {
        if (array == null) return null;
        ArrayList<Long> result = new ArrayList<Long>();
        for (long value : array) {
            result.add(value);
        }
        return result;
    }

    public static long[] toPrimitiveArray(List<Long> list) {
        if (list == null) return null;
        long[] result = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Unboxing throws NullPointerException if the list holds a null element.
            result[i] = list.get(i);
        }
        return result;
    }

    public static <T> T[] insert(T[] array, int index, T object) {
        T[] newArray = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        for (int i = 0; i < newArray.length; i++) {
            // Elements before index keep their place, index takes the new object, and later
            // elements shift right by one; e.g. insert([a,b], 1, x) gives [a,x,b]. An index
            // outside 0..length makes an array access go out of bounds.
            newArray[i] = i < index ? array[i] : i == index ? object
                    : array[i - 1];
        }

        return newArray;
    }
}
