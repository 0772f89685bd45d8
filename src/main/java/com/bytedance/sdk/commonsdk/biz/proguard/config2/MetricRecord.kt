/*
 * Counts tracked values into entries kept in a MetricsStore, with the work run through the
 * Dispatcher. Each track call builds a key from the metric name, types, an optional interval
 * bucket and the chosen dimension values read from params. The value is then added to the stored
 * entry, or to a new entry that is inserted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

import org.json.JSONObject

internal class MetricRecord(
    val metricsName: String,
    val types: Int,
    val dimensions: List<String>?,
    val interval: List<Number>?,
    val cache: MetricsStore,
    val worker: Dispatcher
) : Tracker {

    private fun bucketFor(value: Any?, interval: List<Number>?): String? {
        // Bucketing runs only when bit 0x10 of types is set, the interval is non-empty and the
        // value is a Number; otherwise null.
        if ((types and 0x10) > 0 && !interval.isNullOrEmpty() && value is Number) {
            val n = value.toDouble()
            for ((i, v) in interval.withIndex()) {
                val d = v.toDouble()
                if (n < d) {
                    // With interval [10, 100], value 5 gives "(,10)", 50 gives "(10,100)" and 150
                    // falls through to "(100,+)".
                    return "(${if (i > 0) "%.0f".format(interval[i - 1].toDouble()) else ""},${"%.0f".format(d)})"
                }
            }
            return "(${"%.0f".format(interval.last().toDouble())},+)"
        }
        return null
    }

    private fun entryFor(groupId: String, params: JSONObject?, metricsInterval: String?): MetricData =
        cache.get(groupId) ?: MetricData(metricsName, groupId, types, System.currentTimeMillis(), params?.copy(), metricsInterval)

    override fun track(value: Any?, params: JSONObject?) = worker.dispatch {
        // when in interval-type, need value of double to match
        val bucket = bucketFor(value, interval)
        val dimension = dimensions?.map { params?.opt(it) }?.joinToString("-")
        // A null bucket or dimension list shows up as "null" in the key, so those calls share one
        // entry.
        val name = "$metricsName|$types|$bucket|$dimension"
        val existing = cache.get(name)
        val new = existing == null
        val entry = existing ?: MetricData(metricsName, name, types, System.currentTimeMillis(), params?.copy(), bucket)
        entry.addValue(value)
        if (new) cache.insert(name, entry) else cache.update(name, entry)
    }
}
