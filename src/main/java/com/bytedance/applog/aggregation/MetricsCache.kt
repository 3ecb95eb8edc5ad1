/*
 * Storage contract for metric entries keyed by group id, read by id, by metric name, or all at
 * once.
 */
package com.bytedance.applog.aggregation

interface MetricsCache{
    operator fun get(groupId: String): MetricEntry?

    fun insert(groupId: String, metrics: MetricEntry)

    fun update(groupId: String, metrics: MetricEntry)

    fun findByName(name: String): List<MetricEntry>

    val all: List<MetricEntry>

    fun clear()
}
