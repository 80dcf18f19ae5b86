/*
 * Fills the broadcast-handler slot; both arguments are discarded.
 */
package com.cb.bakimkit.ui

import com.net.httpworker.entity.BroadcastInfo

/**
 * 忽略收到的广播
 */
object NoOpBroadcastHandler : (Int, BroadcastInfo) -> Unit {
    override fun invoke(type : Int, info: BroadcastInfo) {
    }
}
