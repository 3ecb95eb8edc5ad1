/*
 * JSON helpers: a shallow copy of an object, merging another object's keys into this one, and
 * string parsers that yield null on malformed input.
 */
package com.bytedance.applog.aggregation

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.copy(): JSONObject{
    val result = JSONObject()
    try {
        val keys = keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Shallow copy: nested objects or arrays are shared with the source, not duplicated.
            result.put(key, this.opt(key))
        }
    }catch (t: Throwable){
        t.printStackTrace()
    }
    return result
}

internal fun JSONObject.copyFrom(from: JSONObject?): JSONObject{
    try {
        if(from == null) return this
        val keys = from.keys()
        while (keys.hasNext()){
            val key = keys.next()
            // Keys this object already has are overwritten by the source's values.
            put(key, from.opt(key))
        }
    }catch (t: Throwable){
        t.printStackTrace()
    }
    return this
}

fun String.toJSONArray(): JSONArray?
    = try { JSONArray(this) } catch (e: Exception){ null }
fun String.toJSONObject(): JSONObject?
    = try { JSONObject(this) } catch (e: Exception){ null }
