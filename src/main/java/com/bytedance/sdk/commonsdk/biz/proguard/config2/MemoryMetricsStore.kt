/*
 * Keeps metrics in a hash map keyed by group id, and insert and update both overwrite that key's
 * entry, so each group id holds at most one MetricData.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

class MemoryMetricsStore : MetricsStore {
    private val cache = hashMapOf<String, MetricData>()

    override fun get(groupId: String): MetricData? {
        return cache[groupId]
    }

    override fun getAll(): List<MetricData> {
        return cache.values.toList()
    }

    override fun insert(groupId: String, metrics: MetricData) {
        cache[groupId] = metrics
    }

    override fun update(groupId: String, metrics: MetricData) {
        insert(groupId, metrics)
    }

    override fun clear() {
        cache.clear()
    }

    /**
     * Scans every stored entry and returns an empty list when no name matches.
     */
    override fun findByName(name: String): List<MetricData> {
        return cache.values.filter { it.name == name }
    }
}
