/*
 * Property delegate that stores a value and throws IllegalStateException, naming the property, if
 * it is read before any assignment.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.property.delegate

import kotlin.reflect.KProperty

public class NotNullVar<T : Any> : ReadWriteDelegate<Any?, T> {
    /**
     * Null marks the unassigned state, and T : Any keeps callers from storing null.
     */
    private var value: T? = null
    public override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
       this.value = value
    }
}
