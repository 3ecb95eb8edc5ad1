/*
 * Implements Aggregator and acts as the worker for its trackers: with a looper, posted blocks run
 * through a Handler on that looper's thread; without one, they run at once on the caller's thread.
 * Draining hands the callback every cached entry, then empties the cache.
 */
package com.bytedance.applog.aggregation

import android.os.Handler
import android.os.Looper

internal class MetricsAggregator(
        private val cache: MetricsCache,
        looper: Looper?
): Aggregator, TaskRunner {
    private val handler: Handler? = looper?. let{ Handler(it)}

    private val metrics = ArrayList<Tracker>()

    override fun drainMetrics(callback: ResultCallback) {
        post {
            // the read and the clear hold the cache's lock, as a track does, so no track falls between them
            val all = synchronized(cache) { cache.all.also { cache.clear() } }
            callback.onResult(all)
        }
    }

    override fun post(block: () -> Unit) {
        handler?. post { block() } ?: block()
    }

    override fun createMetric(
        metricsName: String,
        types: Int,
        dimensions: List<String>?,
        interval: List<Number>?): Tracker {
        val m = Metric(
            metricsName,
            types,
            dimensions?.sorted(),
            interval,
            cache,
            this
        )
        metrics.add(m)
        return m
    }
}
