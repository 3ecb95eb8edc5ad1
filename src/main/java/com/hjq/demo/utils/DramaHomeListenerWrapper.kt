package com.hjq.demo.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama

/**
 * Logs drama home events and forwards them to the given listener.
 */
class  DramaHomeListenerWrapper(private val listener: IDJXDramaHomeListener? = null) : IDJXDramaHomeListener() {

    override fun onItemClick(drama: DJXDrama?, map: MutableMap<String, Any>?) {
        // The base handler runs first, then logging. With a null listener the click is only
        // logged.
        super.onItemClick(drama, map)
        DemoLogger.debug("onItemClick: $drama, $map")
        listener?.onItemClick(drama, map)
    }
}
