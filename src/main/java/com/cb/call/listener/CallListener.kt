/*
 * Turns each invitation event from the signaling layer into a fresh CallInfo and hands it to one
 * of two listeners. Events on invitations this user sent go to localListener, and events on
 * invitations sent to this user go to remoteListener. For local invitations the caller is the
 * current uid and the callee comes from the invitation; for remote ones the roles are swapped.
 * Both listeners are plain fields set by setSignalListener, and an event that arrives while its
 * listener is null is built and then dropped. Error codes and response strings are never passed
 * on.
 */
package com.cb.call.listener

import com.cb.call.bean.CallInfo
import com.cb.rtm.im.call.CallEventListener
import com.cb.rtm.im.call.LocalCallInvitation
import com.cb.rtm.im.call.RemoteCallInvitation
import com.library.common.user.UserManager

class CallListener : CallEventListener {

    /**
     * Receives events about invitations this user sent. JvmField exposes it as a public Java
     * field, so Java code can also assign it directly, bypassing setSignalListener.
     */
    @JvmField
    var localListener: CallLocalListener? = null
    @JvmField
    var remoteListener: CallRemoteListener? = null

    /**
     * Replaces both listeners at once. Passing null for either stops delivery of that side's
     * events.
     */
    fun setSignalListener(localListener: CallLocalListener?, remoteListener: CallRemoteListener?) {
        this.localListener = localListener
        this.remoteListener = remoteListener
    }

    /**
     * The caller is read from UserManager each time an event arrives, not taken from the
     * invitation.
     */
    override fun onLocalInvitationReceivedByPeer(localInvitation: LocalCallInvitation?) {
        val info = CallInfo()
        info.caller = UserManager.instance().uid
        info.callee = localInvitation?.getCalleeId()
        info.channel = localInvitation?.getChannelId()
        info.localInvitation = localInvitation

        localListener?.onReceiveInvitationByPeer(info)
    }

    /**
     * The peer's response string is ignored, so listeners get only the built CallInfo.
     */
    override fun onLocalInvitationAccepted(localInvitation: LocalCallInvitation?, response: String?) {
        val info = CallInfo()
        info.caller = UserManager.instance().uid
        info.callee = localInvitation?.getCalleeId()
        info.channel = localInvitation?.getChannelId()
        info.localInvitation = localInvitation

        localListener?.onAcceptedByPeer(info)
    }

    override fun onLocalInvitationRefused(localInvitation: LocalCallInvitation?, response: String?) {
        val info = CallInfo()
        info.caller = UserManager.instance().uid
        info.callee = localInvitation?.getCalleeId()
        info.channel = localInvitation?.getChannelId()
        info.localInvitation = localInvitation

        localListener?.onRefusedByPeer(info)
    }

    override fun onLocalInvitationCanceled(localInvitation: LocalCallInvitation?) {
        val info = CallInfo()
        info.caller = UserManager.instance().uid
        info.callee = localInvitation?.getCalleeId()
        info.channel = localInvitation?.getChannelId()
        info.localInvitation = localInvitation

        localListener?.onCancelBySelf(info)
    }

    /**
     * errorCode is not stored in the CallInfo, so onErrorByCaller cannot tell failure causes
     * apart.
     */
    override fun onLocalInvitationFailure(localInvitation: LocalCallInvitation?, errorCode: Int) {
        val info = CallInfo()
        info.caller = UserManager.instance().uid
        info.callee = localInvitation?.getCalleeId()
        info.channel = localInvitation?.getChannelId()
        info.localInvitation = localInvitation

        localListener?.onErrorByCaller(info)
    }

    /**
     * The channel starts as the invitation's channel id, but a non-empty content string replaces
     * it. Null or empty content keeps the channel id.
     */
    override fun onRemoteInvitationReceived(remoteInvitation: RemoteCallInvitation?) {
        val info = CallInfo()
        info.caller = remoteInvitation?.getCallerId()
        info.callee = UserManager.instance().uid
        info.channel = remoteInvitation?.getChannelId()

        val content = remoteInvitation?.getContent()
        if (!content.isNullOrEmpty()) {
            info.channel = remoteInvitation?.getContent()
        }
        info.remoteInvitation = remoteInvitation
        remoteListener?.onReceiveInvitation(info)
    }

    /**
     * Same channel rule as for a received invitation: non-empty content wins over the channel id.
     */
    override fun onRemoteInvitationAccepted(remoteInvitation: RemoteCallInvitation?) {
        val info = CallInfo()
        info.caller = remoteInvitation?.getCallerId()
        info.callee = UserManager.instance().uid
        info.channel = remoteInvitation?.getChannelId()

        val content = remoteInvitation?.getContent()
        if (!content.isNullOrEmpty()) {
            info.channel = remoteInvitation?.getContent()
        }
        info.remoteInvitation = remoteInvitation
        remoteListener?.onAcceptedInvitation(info)
    }

    override fun onRemoteInvitationRefused(remoteInvitation: RemoteCallInvitation?) {
        val info = CallInfo()
        info.caller = remoteInvitation?.getCallerId()
        info.callee = UserManager.instance().uid
        info.channel = remoteInvitation?.getChannelId()

        val content = remoteInvitation?.getContent()
        if (!content.isNullOrEmpty()) {
            info.channel = remoteInvitation?.getContent()
        }
        info.remoteInvitation = remoteInvitation
        remoteListener?.onRefusedInvitation(info)
    }

    override fun onRemoteInvitationCanceled(remoteInvitation: RemoteCallInvitation?) {
        val info = CallInfo()
        info.caller = remoteInvitation?.getCallerId()
        info.callee = UserManager.instance().uid
        info.channel = remoteInvitation?.getChannelId()

        val content = remoteInvitation?.getContent()
        if (!content.isNullOrEmpty()) {
            info.channel = remoteInvitation?.getContent()
        }
        info.remoteInvitation = remoteInvitation
        remoteListener?.onCancelInvitationByCaller(info)
    }

    /**
     * As with local failures, errorCode is dropped before onErrorByCallee is called.
     */
    override fun onRemoteInvitationFailure(remoteInvitation: RemoteCallInvitation?, errorCode: Int) {
        val info = CallInfo()
        info.caller = remoteInvitation?.getCallerId()
        info.callee = UserManager.instance().uid
        info.channel = remoteInvitation?.getChannelId()

        val content = remoteInvitation?.getContent()
        if (!content.isNullOrEmpty()) {
            info.channel = remoteInvitation?.getContent()
        }
        info.remoteInvitation = remoteInvitation
        remoteListener?.onErrorByCallee(info)
    }

    /**
     * Callbacks for invitations this user sent. Each one receives a CallInfo whose caller is the
     * local uid and which holds the local invitation.
     */
    interface CallLocalListener {

        fun onReceiveInvitationByPeer(callInfo: CallInfo?)

        fun onAcceptedByPeer(callInfo: CallInfo?)

        fun onRefusedByPeer(callInfo: CallInfo?)

        fun onCancelBySelf(callInfo: CallInfo?)

        fun onErrorByCaller(callInfo: CallInfo?)
    }

    /**
     * Callbacks for invitations sent to this user. Each CallInfo has the local uid as callee,
     * holds the remote invitation, and may take its channel from the invitation content.
     */
    interface CallRemoteListener {

        fun onReceiveInvitation(callInfo: CallInfo?)  // Received the invitation for dial

        fun onAcceptedInvitation(callInfo: CallInfo?)

        fun onRefusedInvitation(callInfo: CallInfo?)

        fun onCancelInvitationByCaller(callInfo: CallInfo?)

        fun onErrorByCallee(callInfo: CallInfo?)
    }
}
