/*
 * Receives the snapshot of stored metrics that a drain hands over.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

interface MetricsCallback {
    fun onMetricsReady(metrics: List<MetricData>)
}
