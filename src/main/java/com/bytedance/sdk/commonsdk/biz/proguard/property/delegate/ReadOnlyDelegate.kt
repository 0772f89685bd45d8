/*
 * Operator contract for a delegate that supplies a property's value on read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.property.delegate

import kotlin.reflect.KProperty

public interface ReadOnlyDelegate<T, V> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
