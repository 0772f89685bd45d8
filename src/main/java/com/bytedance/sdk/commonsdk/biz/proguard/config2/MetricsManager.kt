/*
 * Builds trackers over one shared MetricsStore and drains that store, running work inline or on a
 * Handler bound to the given Looper. Each MetricRecord gets the store and this manager as its
 * Dispatcher.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

import android.os.Handler
import android.os.Looper

class MetricsManager(private val cache: MetricsStore,
                     looper: Looper?) : MetricsReporter, Dispatcher {

    /**
     * Null when no looper is given, which makes dispatch run blocks synchronously on the caller's
     * thread.
     */
    private val handler: Handler? = looper?.let(::Handler)
    private val metrics = mutableListOf<Tracker>()

    class BlockRunnable(private val block: () -> Unit): Runnable {
        override fun run() = block()
    }

    override fun dispatch(block: () -> Unit) {
        if (handler == null) {
            block()
        } else {
            handler.post(BlockRunnable(block))
        }
    }

    override fun createMetric(metricsName: String,
                              types: Int,
                              dimensions: List<String>?,
                              interval: List<Number>?): Tracker {
        // Dimensions are sorted, so ["b","a"] and ["a","b"] reach the record as the same list.
        val metric = MetricRecord(metricsName, types, dimensions?.sorted(), interval, cache, this)
        metrics += metric
        return metric
    }

    override fun drain(callback: MetricsCallback) {
        // Read, clear and callback run in one block, so a posted drain keeps this order relative
        // to other posted work.
        dispatch {
            val all = cache.getAll()

            cache.clear()

            callback.onMetricsReady(all)
        }
    }
}
