/*
 * Wraps a nullable SDK outgoing invitation, and each getter returns null when it is absent.
 */
package com.cb.rtm.im.call

import io.agora.rtm.LocalInvitation

class LocalCallInvitation(val localInvitation: LocalInvitation?) {
    fun getCalleeId(): String? {
        return localInvitation?.calleeId
    }

    fun getChannelId(): String? {
        return localInvitation?.channelId
    }
}
