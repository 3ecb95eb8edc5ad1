/*
 * Records values for one metric definition: each track call is posted to the worker, which works
 * out the value's interval bucket and dimension key, builds a group id from them, and adds the
 * value to the matching cached entry, creating it on first sight. Tracks with the same name, type,
 * bucket and dimension values therefore land in one entry.
 */
package com.bytedance.applog.aggregation

import org.json.JSONObject

class Metric(
        val name: String,
        val type: Int,
        val dimensions: List<String>?,
        val interval: List<Number>?,
        val cache: MetricsCache,
        val worker: TaskRunner
): Tracker{

    override fun track(value: Any?, params: JSONObject?) {
        worker.post {
            val metricsInterval = formatInterval(value, interval)
            // Values are taken from params in the dimensions list order and a missing key gives
            // null, e.g. dimensions [a, b] with params {a:1} give "1-null"; with no dimensions the
            // whole part is null.
            val dimesionGroup = dimensions?.map{params?.opt(it)}
                ?. joinToString(separator = "-")
            // For example name "load", type 17, bucket "(10,20)" and dimensions "1-null" give
            // "load|17|(10,20)|1-null".
            val groupId = "$name|$type|$metricsInterval|$dimesionGroup"
            // Without a looper this runs on each caller's thread, so the look-up, the count and
            // the store hold the cache's lock together.
            synchronized(cache) {
                val old = cache[groupId]
                // Start time and the copied params are fixed when the group is first seen; later
                // tracks reuse the stored entry.
                val metrics =
                    old ?: MetricEntry(
                        metricName = name,
                        groupId = groupId,
                        aggTypes = type,
                        startTime = System.currentTimeMillis(),
                        dimension = params?.copy(),
                        interval = metricsInterval
                    )
                metrics.addValue(value)

                if(old == null){
                    cache.insert(groupId, metrics)
                }else{
                    cache.update(groupId, metrics)
                }
            }
        }
    }

    /**
     * 根据区间边界计算 value 所落入的区间，如 "(10,20)" 或 "(20,+)"
     */
    private fun formatInterval(
        value: Any?,
        interval: List<Number>?
    ): String?{
        // Returns null unless the interval bit is set, bounds are given and the value is a number;
        // that null then shows as "null" in the group id.
        if(type and Aggregator.TYPE_INTERVAL > 0
                && interval != null
                && interval.isNotEmpty()
                && value is Number
        ){
            var startInterval = ""
            val rawValue = value.toDouble()
            // Bounds are read in list order and the first one above the value closes the bucket:
            // with [10, 20], 5 gives "(,10)", 15 gives "(10,20)", 25 gives "(20,+)", and 10 itself
            // falls into "(10,20)".
            for(i in interval){
                val targetValue = i.toDouble()
                if(rawValue < targetValue){
                    // Bounds are printed with no decimals, so a bound of 10.4 shows as 10.
                    val endInterval = String.format("%.0f", targetValue)
                    return "($startInterval,$endInterval)"
                }else{
                    startInterval = String.format("%.0f", targetValue)
                }
            }
            return "($startInterval,+)"
        }
        return null
    }

    private fun findOrCreate(groupId: String, params: JSONObject?, metricsInterval: String?)
        : MetricEntry{
        return cache[groupId] ?: MetricEntry(
            metricName = name,
            groupId = groupId,
            aggTypes = type,
            startTime = System.currentTimeMillis(),
            dimension = params?.copy(),
            interval = metricsInterval
        )
    }
}
