/*
 * Entry point for recording one value, with optional dimension params, into a metric.
 */
package com.bytedance.applog.aggregation

import org.json.JSONObject

/**
 * 聚合实例的跟踪器，埋点调用入口
 */
interface Tracker {
    fun track(value: Any?, params: JSONObject? = null)
}
