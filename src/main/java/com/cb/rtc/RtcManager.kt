package com.cb.rtc

import android.content.Context
import android.util.Log
import android.view.TextureView
import com.cb.rtc.engine.RtcEngine
import com.cb.rtc.engine.RtcEngineEventHandler
import com.cb.rtc.engine.VideoCanvas
import com.library.common.App
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's video engine for calls: one engine for the app id from the config (or a call push),
 * in one channel at a time. Its events reach every IRtcListener together with the channel they
 * belong to, so a listener can drop events of a channel that is not its call. Before initRtc every
 * call here does nothing, and joinChannel answers -RtcEngine.ERR_NOT_INITIALIZED.
 */
class RtcManager private constructor() {

    companion object {
        private const val TAG = "RtcManager"

        /** Engine errors that end a join before it succeeded. */
        private val JOIN_ERRORS = setOf(RtcEngine.ERR_INVALID_TOKEN, RtcEngine.ERR_UID_CONFLICT)

        private val INSTANCE by lazy { RtcManager() }

        @JvmStatic
        fun getInstance(): RtcManager = INSTANCE
    }

    private val listeners = CopyOnWriteArraySet<IRtcListener>()

    @Volatile
    private var engine: RtcEngine? = null

    /** The channel joined or being joined, null once left; guarded by this. */
    private var channel: String? = null

    /** Id of the current join: null or empty when no channel is joined or being joined. */
    val callId: String?
        get() = engine?.callId

    private val handler = object : RtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            Log.i(TAG, "onJoinChannelSuccess channel=$channel uid=$uid")
            listeners.forEach { it.onJoinChannelSuccess(channel, uid, elapsed) }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            Log.i(TAG, "onUserJoined uid=$uid")
            val channel = currentChannel()
            listeners.forEach { it.onUserJoined(channel, uid, elapsed) }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            Log.i(TAG, "onUserOffline uid=$uid reason=$reason")
            val channel = currentChannel()
            listeners.forEach { it.onUserOffline(channel, uid, reason) }
        }

        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            val channel = currentChannel()
            listeners.forEach { it.onUserMuteVideo(channel, uid, muted) }
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            val channel = currentChannel()
            listeners.forEach { it.onUserMuteAudio(channel, uid, muted) }
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            val channel = currentChannel()
            listeners.forEach { it.onNetworkQuality(channel, uid, txQuality, rxQuality) }
        }

        override fun onConnectionBanned() {
            // The engine is out of the channel already; the listeners hear which one it was.
            val channel = clearChannel()
            Log.i(TAG, "onConnectionBanned channel=$channel")
            listeners.forEach { it.onServerBanned(channel) }
        }

        override fun onError(err: Int) {
            Log.i(TAG, "onError:$err")
            if (err !in JOIN_ERRORS) return
            val channel = clearChannel()
            listeners.forEach { it.onJoinChannelFailure(channel) }
        }
    }

    private fun currentChannel(): String? = synchronized(this) { channel }

    private fun clearChannel(): String? = synchronized(this) {
        val left = channel
        channel = null
        left
    }

    /**
     * Creates the engine for appId. The same app id again keeps the engine; another one replaces
     * it, leaving its channel. An empty app id does nothing.
     */
    fun initRtc(appId: String?) {
        if (appId.isNullOrEmpty()) return
        synchronized(this) {
            val current = engine
            if (current != null && current.appId == appId) return
            current?.destroy()
            channel = null
            val created = RtcEngine.create(App.get(), appId, handler)
            created.setChannelProfile(RtcEngine.CHANNEL_PROFILE_COMMUNICATION)
            engine = created
            Log.i(TAG, "initRtc:$appId")
        }
    }

    /** Adds a listener of the engine's events; adding one twice keeps one entry. */
    fun addRtcListener(listener: IRtcListener) {
        listeners.add(listener)
    }

    /**
     * Joins channel as uid with token. Returns 0 when the join has started (onJoinChannelSuccess
     * or onJoinChannelFailure follows), otherwise a negative engine error.
     */
    fun joinChannel(token: String?, channel: String?, uid: Int): Int {
        synchronized(this) {
            val engine = engine ?: return -RtcEngine.ERR_NOT_INITIALIZED
            val result = engine.joinChannel(token, channel, null, uid)
            if (result == 0) this.channel = channel
            return result
        }
    }

    /** Leaves the current channel, if any. */
    fun leaveChannel() {
        synchronized(this) {
            channel = null
            engine?.leaveChannel()
        }
    }

    fun startPreview() {
        engine?.startPreview()
    }

    fun stopPreview() {
        engine?.stopPreview()
    }

    /** 0: communication (one-to-one calls), 1: live broadcasting. */
    fun setChannelProfile(profile: Int) {
        engine?.setChannelProfile(profile)
    }

    /** 1: broadcaster (sends video), 2: audience. */
    fun setClinetRole(role: Int) {
        engine?.setClientRole(role)
    }

    fun useFrontCamera() {
        engine?.setCameraDirection(RtcEngine.CAMERA_FRONT)
    }

    fun switchCamera() {
        engine?.switchCamera()
    }

    /** true stops sending the local video, false sends it again. */
    fun muteLocalVideoStream(muted: Boolean) {
        engine?.muteLocalVideoStream(muted)
    }

    /** true stops sending the local audio, false sends it again. */
    fun muteLocalAudioStream(muted: Boolean) {
        engine?.muteLocalAudioStream(muted)
    }

    /** A view to show one user's video in; bind it with setupLocalVideo or setupRemoteVideo. */
    fun createTextureView(context: Context?): TextureView? {
        return RtcEngine.createTextureView(context)
    }

    /** Shows the local camera (as uid) in view; a null view unbinds it. */
    fun setupLocalVideo(uid: Int, view: TextureView?) {
        engine?.setupLocalVideo(VideoCanvas(view, uid))
    }

    /** Shows the video of the remote user uid in view; a null view unbinds it. */
    fun setupRemoteVideo(uid: Int, view: TextureView?) {
        engine?.setupRemoteVideo(VideoCanvas(view, uid))
    }
}
