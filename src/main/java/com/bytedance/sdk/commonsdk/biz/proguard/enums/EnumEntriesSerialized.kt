/*
 * Carries only the enum's class through serialization, and readResolve rebuilds the entries list
 * from that class's constants.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.enums

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries::class.java.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
