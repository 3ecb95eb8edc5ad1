/*
 * Gathers the string keys for metric entry fields, such as group id, counts, sums and time ranges,
 * plus a version number, in one object.
 */
package com.bytedance.applog.aggregation

internal object AggregationKeys{
    const val VERSION = 1
    const val KEY_METRICS = "metrics"
    const val KEY_NAME = "name"
    const val KEY_GROUP_ID = "group_id"
    const val KEY_AGG_TYPES = "agg_types"

    const val KEY_START_TIME = "start_time"
    const val KEY_END_TIME = "end_time"
    const val KEY_INTERVAL = "interval"
    const val KEY_PARAMS = "params"
    const val KEY_COUNT = "count"
    const val KEY_SUM = "sum"
    const val KEY_VALUE_ARRAY = "value_array"
}
