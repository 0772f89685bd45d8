package com.bytedance.sdk.commonsdk.biz.proguard.collections

/**
 * 一个携带着其在序列中位置的值的数据结构。
 *
 * @property index 序列中值的位置。
 * @property value 该位置的值。
 *
 */
public data class IndexedValue<out T>(
    /**
     * 序列中值的位置。
     */
    public val index: Int,
    /**
     * 在该位置上的值。
     */
    public val value: T
)
