/*
 * Extends the read-only delegate contract with a setValue operator, so an implementation can back
 * var properties.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.property.delegate

import kotlin.reflect.KProperty

public interface ReadWriteDelegate<T, V> : ReadOnlyDelegate<T, V> {
    public override operator fun getValue(thisRef: T, property: KProperty<*>): V
    public operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
