/*
 * Declares the aggregation entry point: create builds an aggregator over a cache, createMetric
 * hands out trackers, and drainMetrics delivers collected entries.
 */
package com.bytedance.applog.aggregation

import android.os.Looper

interface Aggregator{
    companion object Factory {
        /**
         * Each type is a single bit, so several can be combined with or into one types value.
         */
        const val TYPE_COUNT = 0x0001
        const val TYPE_SUM = 0x0002
        const val TYPE_AVG = 0x0004
        const val TYPE_MAX = 0x0008
        /**
         * Metric checks this bit to sort numeric values into interval buckets.
         */
        const val TYPE_INTERVAL = 0x0010

        @JvmOverloads
        fun create(cache: MetricsCache, looper: Looper? = null): Aggregator{
            return MetricsAggregator(cache, looper)
        }
    }


    fun createMetric(metricsName: String, types: Int, dimensions: List<String>?, interval: List<Number>?): Tracker

    fun drainMetrics(callback: ResultCallback)
}
