/*
 * Joins java.util.AbstractList to MutableList and makes size, indexed add, removeAt and set
 * abstract, so every subclass supplies the full random-access write set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.collections

import kotlin.SinceKotlin
import java.util.AbstractList

/**
 * 一个抽象的读写列表，其大小由实现者直接提供。
 */
@SinceKotlin("1.1")
internal abstract class AbstractSizedList<E> : AbstractList<E>(), MutableList<E> {

    abstract override val size: Int

    abstract override fun add(index: Int, element: E)

    abstract override fun removeAt(index: Int): E

    abstract override fun set(index: Int, element: E): E
}
