/*
 * Joins java.util.AbstractCollection to Kotlin's MutableCollection and leaves size and add
 * abstract, so a subclass supplies both while iteration-based queries come from
 * AbstractCollection.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.collections

import kotlin.SinceKotlin
import java.util.AbstractCollection

/**
 * 一个抽象的可变集合，其大小由实现者直接提供。
 */
@SinceKotlin("1.1")
internal abstract class AbstractSizedCollection<E> : AbstractCollection<E>(), MutableCollection<E> {

    /**
     * 返回此集合的大小。
     */
    public abstract override val size: Int

    abstract override fun add(element: E): Boolean

}
