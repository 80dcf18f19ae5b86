// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry serves: only the members the app calls.
package io.agora.rtm;

/** Client events; called on the SDK's polling thread. */
public interface RtmClientListener {
    /** state: RtmStatusCode.ConnectionState, reason: RtmStatusCode.ConnectionChangeReason. */
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();
}
