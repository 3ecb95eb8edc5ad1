/*
 * Sends log messages to Android's Log at verbose, debug, info, warn and error levels, where each
 * untagged method delegates to its tagged form with an empty suffix.
 */
package com.hjq.demo.utils

import android.util.Log

object DemoLogger {

    private const val TAG = "DEMO"

    fun verbose(msg: String?) = verboseTagged("", msg)

    fun verboseTagged(tag: String, s: String?) {
        // A tag of "net" yields the log tag DEMO_net, and a null message is logged as an empty
        // string.
        Log.v("${TAG}_$tag", s ?: "")
    }

    fun debug(s: String?) = debugTagged("", s)

    fun debugTagged(tag: String, s: String?) {
        Log.d("${TAG}_$tag", s ?: "")
    }

    fun info(s: String?) = infoTagged("", s)

    fun infoTagged(tag: String, s: String?) {
        Log.i("${TAG}_$tag", s ?: "")
    }

    fun warn(s: String?) = warnTagged("", s)

    fun warnTagged(tag: String, s: String?) {
        Log.w("${TAG}_$tag", s ?: "")
    }

    fun error(s: String?, e: Throwable? = null) = errorTagged("", s, e)

    fun errorTagged(tag: String, s: String?, e: Throwable? = null) {
        Log.e("${TAG}_$tag", s ?: "", e)
    }
}
