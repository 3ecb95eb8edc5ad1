/*
 * Runs a block of work, possibly later on another thread.
 */
package com.bytedance.applog.aggregation

interface TaskRunner{
    fun post(block: ()->Unit)
}
