package com.cb.rtm.im

import io.agora.rtm.RtmMessage

/**
 * RTM events that RtmManager passes on: being logged out by a login elsewhere, an expired token,
 * and peer messages. Every method does nothing unless overridden.
 */
abstract class IMEventListener {

    // 被踢下线
    open fun onKickOut() {
    }

    // token 过期
    open fun onTokenExpired() {
    }

    /**
     * A peer message; channel is the id of the peer that sent it.
     */
    open fun onReceiveMessage(message: RtmMessage, channel: String?) {
    }
}
