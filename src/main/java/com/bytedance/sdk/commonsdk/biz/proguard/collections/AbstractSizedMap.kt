/*
 * Joins java.util.AbstractMap to MutableMap; a subclass supplies the entry set and put, and
 * AbstractMap derives lookups, size and removal from that entry set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.collections

import kotlin.SinceKotlin
import java.util.AbstractMap

/**
 * 一个抽象的可变映射，条目集合与写入操作由实现者提供。
 */
@SinceKotlin("1.1")
internal abstract class AbstractSizedMap<K, V> : AbstractMap<K, V>(), MutableMap<K, V> {

    abstract override val entries: MutableSet<MutableMap.MutableEntry<K, V>>

    abstract override fun put(key: K, value: V): V?
}
