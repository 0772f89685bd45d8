/*
 * Factory that builds a MetricsManager with an optional Looper, plus distinct bit flags for
 * aggregation types passed through createMetric's types argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

import android.os.Looper

interface MetricsReporter {
    companion object ReporterFactory {
        /**
         * Each flag is its own bit, so AGG_COUNT or AGG_SUM gives 3.
         */
        const val AGG_COUNT = 1 shl 0
        const val AGG_SUM = 1 shl 1
        const val AGG_AVG = 1 shl 2
        const val AGG_MAX = 1 shl 3
        const val AGG_MIN = 1 shl 4

        @JvmOverloads
        fun createWithLooper(cache: MetricsStore,
                             looper: Looper? = null): MetricsReporter {
            return MetricsManager(cache, looper)
        }
    }

    fun createMetric(metricsName: String,
                     types: Int,
                     dimensions: List<String>?,
                     interval: List<Number>?): Tracker

    fun drain(callback: MetricsCallback)
}
