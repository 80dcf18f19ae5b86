/*
 * Declares callbacks for real-time channel events: joins, join failures, users arriving or
 * leaving, network quality, bans, and audio or video mutes. Each callback carries a channel name
 * that may be null.
 */
package com.cb.rtc

interface IRtcListener {

    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int)
    fun onJoinChannelFailure(channel: String?)
    fun onUserJoined(channel: String?, uid: Int, elapsed: Int)
    fun onUserOffline(channel: String?, uid: Int, reason: Int)
    fun onNetworkQuality(channel: String?, uid: Int, txQuality: Int, rxQuality: Int)
    fun onServerBanned(channel: String?)
    fun onUserMuteVideo(channel: String?, uid: Int, muted: Boolean)
    fun onUserMuteAudio(channel: String?, uid: Int, muted: Boolean)
}
