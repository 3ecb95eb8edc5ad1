package com.hjq.demo.utils

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Starts the drama SDK and the ad SDK; the callback hears how the ad SDK started.
 */
class AdSdkManager {
    companion object {
        fun init(appId: String, application: Application, callback: TTAdSdk.Callback) {
            // The drama SDK reads its settings (init) before any start, the ad SDK's one included.
            DramaSdkHolder.init(application, null)
            AdSdkHelper.initAdSdk(appId, application)
            TTAdSdk.start(callback)
        }
    }
}
