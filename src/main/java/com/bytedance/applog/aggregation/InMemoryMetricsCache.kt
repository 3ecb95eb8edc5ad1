/*
 * Keeps metric entries in a plain hash map keyed by group id; update simply overwrites like
 * insert, and all returns a snapshot list.
 */
package com.bytedance.applog.aggregation

internal class InMemoryMetricsCache: MetricsCache{
    /**
     * The map has no lock of its own; Metric and MetricsAggregator synchronize on this cache
     * object around their accesses.
     */
    private val cache = HashMap<String, MetricEntry>()

    override fun get(groupId: String): MetricEntry? {
        return cache[groupId]
    }

    override fun insert(groupId: String, metrics: MetricEntry) {
        cache[groupId] = metrics
    }

    override fun update(groupId: String, metrics: MetricEntry) {
        insert(groupId, metrics)
    }

    override fun findByName(name: String): List<MetricEntry> {
        return cache.values.filter{it.metricName == name}
    }

    override val all: List<MetricEntry>
        get() = cache.values.toList()

    override fun clear() {
        cache.clear()
    }
}
