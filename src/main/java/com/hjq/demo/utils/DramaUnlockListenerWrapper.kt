/*
 * Wraps an optional DJX drama unlock listener so each unlock flow is approved by the ad method for
 * the fixed lock set, logging start and end at debug level and forwarding both events to the
 * wrapped listener when one is given.
 */
package com.hjq.demo.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

class DramaUnlockListenerWrapper(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener? = null
) : IDJXDramaUnlockListener {
    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: Map<String, Any>?
    ) {
        DemoLogger.debug("unlockFlowEnd: $drama")
        listener?.unlockFlowEnd(drama, errCode, map)
    }

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: Map<String, Any>?
    ) {
        // Confirms the unlock right away for the configured lock set
        callback.onConfirm(DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false))
        // Forwarding comes after onConfirm, so the wrapped listener gets an already confirmed
        // callback.
        DemoLogger.debug("unlockFlowStart: $drama")
        listener?.unlockFlowStart(drama, callback, map)
    }
}
