/*
 * Receives call-invitation events for outgoing invitations this client sent (Local) and incoming
 * ones from a peer (Remote). RtmCallSignalManager forwards each SDK event here wrapped, every
 * argument may be null, and failures carry the SDK's integer error code.
 */
package com.cb.rtm.im.call

interface CallEventListener {
    fun onLocalInvitationReceivedByPeer(localInvitation: LocalCallInvitation?)
    fun onLocalInvitationAccepted(
        localInvitation: LocalCallInvitation?,
        response: String?
    )

    fun onLocalInvitationRefused(
        localInvitation: LocalCallInvitation?,
        response: String?
    )

    fun onLocalInvitationCanceled(localInvitation: LocalCallInvitation?)
    fun onLocalInvitationFailure(localInvitation: LocalCallInvitation?, errorCode: Int)
    fun onRemoteInvitationReceived(remoteInvitation: RemoteCallInvitation?)
    fun onRemoteInvitationAccepted(remoteInvitation: RemoteCallInvitation?)
    fun onRemoteInvitationRefused(remoteInvitation: RemoteCallInvitation?)
    fun onRemoteInvitationCanceled(remoteInvitation: RemoteCallInvitation?)
    fun onRemoteInvitationFailure(remoteInvitation: RemoteCallInvitation?, errorCode: Int)
}
