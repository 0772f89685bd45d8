/*
 * Standalone getValue operator contract that does not extend ReadOnlyDelegate.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.property.delegate

import kotlin.reflect.KProperty

@SinceKotlin("1.4")
public interface VersionedReadOnly<T, D> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): D
}
