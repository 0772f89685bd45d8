/*
 * Base for a text value of type T paired with an integer index.
 */
package com.bytedance.sdk.djx.proguard2.page;

public abstract class TextSegment<T extends CharSequence> {

    public T value;

    public int index;
}
