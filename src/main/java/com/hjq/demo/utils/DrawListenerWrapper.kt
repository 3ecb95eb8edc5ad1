package com.hjq.demo.utils

/**
 * Logs the draw feed's events and forwards them to the given listener: the drama listener wrapper,
 * which is a draw listener too.
 */
typealias DrawListenerWrapper = DramaListenerWrapper
