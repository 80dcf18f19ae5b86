/*
 * Accepts a broadcast type and info and does nothing with them.
 */
package com.cb.bakcallkit.ui

import com.net.httpworker.entity.BroadcastInfo

object OnReceiveBroadInfoHandler : (Int, BroadcastInfo) -> Unit {
    override fun invoke(type: Int, info: BroadcastInfo) {
    }
}
