package com.hjq.demo.utils

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

/**
 * Logs the player's events and forwards them to the given listener. A draw feed listener is a
 * drama listener with the same events, so this one wrapper serves the detail player and the feed.
 */
class DramaListenerWrapper(private val listener: IDJXDramaListener? = null) : IDJXDrawListener() {

    override fun createCustomView(container: ViewGroup?, map: MutableMap<String, Any>?): View? {
        return listener?.createCustomView(container, map)
    }

    override fun onDJXPageChange(position: Int, map: MutableMap<String, Any>?) {
        DemoLogger.debug("onDJXPageChange: $position, $map")
        listener?.onDJXPageChange(position, map)
    }

    override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
        DemoLogger.debug("onDJXVideoPlay: $map")
        listener?.onDJXVideoPlay(map)
    }

    override fun onDJXVideoContinue(map: MutableMap<String, Any>?) {
        DemoLogger.debug("onDJXVideoContinue: $map")
        listener?.onDJXVideoContinue(map)
    }

    override fun onDJXVideoOver(map: MutableMap<String, Any>?) {
        DemoLogger.debug("onDJXVideoOver: $map")
        listener?.onDJXVideoOver(map)
    }
}
