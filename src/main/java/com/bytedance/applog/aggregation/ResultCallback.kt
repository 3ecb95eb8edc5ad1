/*
 * Receives the entries collected, and removed, by a drain.
 */
package com.bytedance.applog.aggregation

interface ResultCallback{
    fun onResult(metrics: List<MetricEntry>)
}
