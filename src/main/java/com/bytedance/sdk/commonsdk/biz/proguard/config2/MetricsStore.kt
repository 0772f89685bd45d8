/*
 * Contract for per-group metric storage that MetricsManager uses as its shared cache, reading and
 * clearing it on drain.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

interface MetricsStore {
    // 根据 groupId 获取已经保存的一个指标
    operator fun get(groupId: String): MetricData?

    // 获取所有指标
    fun getAll(): List<MetricData>

    // 插入一个指标
    fun insert(groupId: String, metrics: MetricData)

    // 更新一个指标
    fun update(groupId: String, metrics: MetricData)

    // 移除所有指标
    fun clear()

    // 按名称查找指标
    fun findByName(name: String): List<MetricData>
}
