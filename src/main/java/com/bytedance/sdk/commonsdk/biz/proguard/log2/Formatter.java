/*
 * Converts one value of type T into a string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

public interface Formatter<T> {
    String format(T t);
}
