/*
 * Wraps a nullable SDK incoming invitation so callers can read its caller, content and channel,
 * each null when absent.
 */
package com.cb.rtm.im.call

import io.agora.rtm.RemoteInvitation

class RemoteCallInvitation(val remoteInvitation: RemoteInvitation?) {
    fun getCallerId(): String? {
        return remoteInvitation?.callerId
    }

    fun getContent(): String? {
        return remoteInvitation?.content
    }

    fun getChannelId(): String? {
        return remoteInvitation?.channelId
    }

}
