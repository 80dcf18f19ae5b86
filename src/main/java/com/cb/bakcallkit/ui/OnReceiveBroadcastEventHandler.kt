/*
 * Takes a broadcast event type and info; its body is empty.
 */
package com.cb.bakcallkit.ui

import com.net.httpworker.entity.BroadcastInfo

object OnReceiveBroadcastEventHandler : (Int, BroadcastInfo) -> Unit {
    override fun invoke(type: Int, info: BroadcastInfo) {
    }
}
