package com.hjq.demo.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/**
 * The drama SDK's ad listener. The SDK reports no events of its own ads, so there is nothing to
 * forward to the given listener.
 */
class AdListenerImpl(listener: IDJXAdListener? = null) : IDJXAdListener()
