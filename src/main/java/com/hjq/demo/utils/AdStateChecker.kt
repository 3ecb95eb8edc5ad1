package com.hjq.demo.utils

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Tells whether ads can be shown: true once the ad SDK has started.
 */
class AdStateChecker {
    companion object {
        fun check(application: Application, callback: (Boolean) -> Unit) {
            callback(TTAdSdk.isInitSuccess())
        }
    }
}
