// Stand-in for the drama SDK's unlock listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener).
// Written in Kotlin so that both the Kotlin callers (Map<String, Any>?) and the Java ones (Map<String, ?>) override it.
package com.bytedance.sdk.djx.interfaces.listener

import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo

interface IDJXDramaUnlockListener {

    /** A locked episode was reached; the app answers through the callback. */
    fun unlockFlowStart(drama: DJXDrama, callback: UnlockCallback, map: Map<String, Any>?)

    /** MODE_SPECIFIC: the app shows its own reward ad and reports the result. */
    fun showCustomAd(drama: DJXDrama, callback: CustomAdCallback) {}

    /** errCode is null when the episodes were unlocked. */
    fun unlockFlowEnd(drama: DJXDrama, errCode: UnlockErrorStatus?, map: Map<String, Any>?)

    interface UnlockCallback {
        fun onConfirm(info: DJXDramaUnlockInfo)
    }

    interface CustomAdCallback {
        fun onShow(adId: String)

        fun onRewardVerify(result: DJXRewardAdResult)

        fun onError()
    }

    enum class UnlockErrorStatus {
        CANCELLED, AD_FAILED
    }
}
