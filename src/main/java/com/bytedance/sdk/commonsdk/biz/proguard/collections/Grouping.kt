package com.bytedance.sdk.commonsdk.biz.proguard.collections

import kotlin.SinceKotlin

/**
 * 提供一个元素集合，并从中提取某个特定键的功能。
 *
 * @param T 元素类型。
 * @param K 键类型，用于将元素进行分组。
 *
 */
@SinceKotlin("1.1")
public interface Grouping<T, out K> {
    /**
     * 返回一个提供元素的迭代器。
     */
    public fun sourceIterator(): Iterator<T>

    /**
     * 返回给定元素的键。
     */
    public fun keyOf(element: T): K
}
