// Stand-in for the video engine SDK behind com.cb.rtc.RtcManager (the app used a native video SDK,
// Agora RTC, whose engine needs Android's native libraries): the events its engine reports.
package com.cb.rtc.engine;

/**
 * What an {@link RtcEngine} reports about its channel. Every event arrives on the engine's own
 * event thread, in the order it happened; the defaults do nothing.
 */
public abstract class RtcEngineEventHandler {

    /** {@link #onUserOffline} reason: the user left the channel. */
    public static final int USER_OFFLINE_QUIT = 0;
    /** {@link #onUserOffline} reason: the server removed the user (dropped or kicked). */
    public static final int USER_OFFLINE_DROPPED = 1;

    /** Network quality not known. */
    public static final int QUALITY_UNKNOWN = 0;
    /** Network quality excellent: what a channel in this process always has. */
    public static final int QUALITY_EXCELLENT = 1;

    /** This engine joined channel as uid, elapsed ms after joinChannel was called. */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /** This engine left its channel. */
    public void onLeaveChannel() {
    }

    /** Another user is in the channel: already there at the join, or joined elapsed ms after it. */
    public void onUserJoined(int uid, int elapsed) {
    }

    /** Another user left the channel, for reason USER_OFFLINE_QUIT or USER_OFFLINE_DROPPED. */
    public void onUserOffline(int uid, int reason) {
    }

    /** Another user stopped (muted true) or resumed sending video. */
    public void onUserMuteVideo(int uid, boolean muted) {
    }

    /** Another user stopped (muted true) or resumed sending audio. */
    public void onUserMuteAudio(int uid, boolean muted) {
    }

    /** Quality of a user's uplink and downlink; uid 0 is this engine's own. */
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    /** The server removed this engine from its channel; the engine is no longer in it. */
    public void onConnectionBanned() {
    }

    /** An asynchronous error, one of the engine's ERR_ codes; a join that fails ends with one. */
    public void onError(int err) {
    }
}
