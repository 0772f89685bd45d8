/*
 * Accumulates values for one metric group. addValue counts every call and moves the end time. For
 * numeric values it also updates sum, max and min, and it keeps the raw values only when max or
 * min aggregation is requested. toJson then writes only the fields that the agg type bits select.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

import org.json.JSONArray
import org.json.JSONObject

/**
 * One aggregated metric entry: the values tracked under one group id, folded by the agg types
 * (count, sum, avg, max, min) of MetricsReporter.
 */
class MetricData(
    val name: String,
    val groupId: String,
    val types: Int,
    val startTime: Long,
    val params: JSONObject?,
    val interval: String?
) {
    var count: Int = 0
        private set
    var sum: Double = 0.0
        private set
    var max: Double? = null
        private set
    var min: Double? = null
        private set
    var endTime: Long = startTime
        private set
    private val values = mutableListOf<Double>()

    fun addValue(value: Any?) {
        count++
        endTime = System.currentTimeMillis()
        // A null or non-numeric value still raises count and endTime but returns before sum, max
        // and min; e.g. adding 3, "x", 5 gives count 3 and sum 8.
        val n = (value as? Number)?.toDouble() ?: return
        sum += n
        max = max?.coerceAtLeast(n) ?: n
        min = min?.coerceAtMost(n) ?: n
        if ((types and (MetricsReporter.AGG_MAX or MetricsReporter.AGG_MIN)) > 0) values += n
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put(MetricsKeys.KEY_NAME, name)
        put(MetricsKeys.KEY_GROUP_ID, groupId)
        put(MetricsKeys.KEY_AGG_TYPES, types)
        put(MetricsKeys.KEY_START_TIME, startTime)
        put(MetricsKeys.KEY_END_TIME, endTime)
        interval?.let { put(MetricsKeys.KEY_INTERVAL, it) }
        params?.let { put(MetricsKeys.KEY_PARAMS, it) }
        if ((types and MetricsReporter.AGG_COUNT) > 0) put(MetricsKeys.KEY_COUNT, count)
        if ((types and (MetricsReporter.AGG_SUM or MetricsReporter.AGG_AVG)) > 0) put(MetricsKeys.KEY_SUM, sum)
        // Raw values appear only when addValue kept them, which happens under AGG_MAX or AGG_MIN.
        if (values.isNotEmpty()) put(MetricsKeys.KEY_VALUE_ARRAY, JSONArray(values))
    }
}
