package com.bytedance.applog.aggregation

import org.json.JSONObject

/**
 * Stand-in for AppLog's MetricEntry: one aggregated group of a metric, counting, summing and
 * keeping the maximum of the values tracked into it.
 */
class MetricEntry(
        val metricName: String,
        val groupId: String,
        val aggTypes: Int,
        val startTime: Long,
        val dimension: JSONObject?,
        val interval: String?
) {
    var endTime = startTime
        private set
    var count = 0
        private set
    var sum = 0.0
        private set
    var max: Double? = null
        private set
    val avg: Double
        get() = if (count == 0) 0.0 else sum / count

    /** Values that are not numbers are counted only. */
    fun addValue(value: Any?) {
        count++
        if (value is Number) {
            val v = value.toDouble()
            sum += v
            max = max?.coerceAtLeast(v) ?: v
        }
        endTime = System.currentTimeMillis()
    }
}
