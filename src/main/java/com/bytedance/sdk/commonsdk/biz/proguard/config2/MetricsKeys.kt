/*
 * Holds an integer version and shared string keys as compile-time constants, so every user spells
 * each key the same way; const values are inlined wherever they are used.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

object MetricsKeys {
    const val VERSION: Int = 1

    const val KEY_METRICS: String = "metrics"

    const val KEY_NAME: String = "name"

    const val KEY_GROUP_ID: String = "group_id"

    const val KEY_AGG_TYPES: String = "agg_types"

    const val KEY_START_TIME: String = "start_time"

    const val KEY_END_TIME: String = "end_time"

    const val KEY_INTERVAL: String = "interval"

    const val KEY_PARAMS: String = "params"

    const val KEY_COUNT: String = "count"

    const val KEY_SUM: String = "sum"

    const val KEY_VALUE_ARRAY: String = "value_array"
}
