package com.cb.rtm

import android.content.Context
import android.util.Log
import com.cb.rtm.im.IMEventListener
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallManager
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.RtmStatusCode
import io.agora.rtm.SendMessageOptions
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Wraps the RTM SDK's one client: login/logout with the token the backend issues, peer messages
 * and call signalling. Results are reported as codes, 0 for success; the SDK's callbacks, and so
 * these, arrive on the SDK's threads.
 */
class RtmManager private constructor() {

    companion object {
        private const val TAG = "RtmManager"

        // result code when there is no client yet (init not called or the app id was refused)
        const val CODE_NOT_INITIALIZED = RtmStatusCode.LoginError.LOGIN_ERR_NOT_INITIALIZED

        @JvmField
        val instance = RtmManager()

        @JvmStatic
        fun getInstance(): RtmManager {
            return instance
        }
    }

    @Volatile
    private var rtmClient: RtmClient? = null
    private var appId: String? = null
    private val eventListeners = CopyOnWriteArrayList<IMEventListener>()

    private val clientListener = object : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            Log.i(TAG, "onConnectionStateChanged state:$state reason:$reason")
            // Another login with the same user id ended this one.
            if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED &&
                reason == RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_REMOTE_LOGIN
            ) {
                eventListeners.forEach { it.onKickOut() }
            }
        }

        override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
            message ?: return
            eventListeners.forEach { it.onReceiveMessage(message, peerId) }
        }

        override fun onTokenExpired() {
            eventListeners.forEach { it.onTokenExpired() }
        }
    }

    /**
     * Creates the client for the app id. Calling again with the same id keeps the client (and its
     * login); another id releases the old client first.
     */
    @Synchronized
    fun init(context: Context?, appId: String?) {
        if (appId.isNullOrEmpty()) {
            Log.i(TAG, "init: no app id")
            return
        }
        if (rtmClient != null && appId == this.appId) {
            return
        }
        rtmClient?.release()
        rtmClient = try {
            RtmClient.createInstance(context, appId, clientListener)
        } catch (e: Exception) {
            Log.i(TAG, "init: ${e.message}")
            null
        }
        this.appId = if (rtmClient != null) appId else null
    }

    fun isInit(): Boolean {
        return rtmClient != null
    }

    /**
     * Adding a listener that is already there does nothing.
     */
    fun addEventListener(listener: IMEventListener?) {
        listener ?: return
        eventListeners.addIfAbsent(listener)
    }

    fun removeEventListener(listener: IMEventListener?) {
        eventListeners.remove(listener)
    }

    /**
     * Logs userId in with the RTM token; callback gets 0 or the SDK's login error code.
     */
    fun loginRtm(token: String?, userId: String?, callback: ((Int) -> Unit)?) {
        val client = rtmClient
        if (client == null) {
            callback?.invoke(CODE_NOT_INITIALIZED)
            return
        }
        client.login(token, userId, resultOf("login", callback))
    }

    fun logoutRtm(callback: ((Int) -> Unit)?) {
        val client = rtmClient
        if (client == null) {
            callback?.invoke(CODE_NOT_INITIALIZED)
            return
        }
        client.logout(resultOf("logout", callback))
    }

    fun createRtmMessage(): RtmMessage? {
        return rtmClient?.createMessage()
    }

    /**
     * Sends message to the peer; kept for the peer while it is offline. callback gets 0 or the
     * SDK's peer message error code.
     */
    fun sendRtmMessage(peerId: String?, message: RtmMessage?, callback: ((Int) -> Unit)?) {
        val client = rtmClient
        if (client == null) {
            callback?.invoke(CODE_NOT_INITIALIZED)
            return
        }
        val options = SendMessageOptions()
        options.enableOfflineMessaging = true
        client.sendMessageToPeer(peerId, message, options, resultOf("sendMessageToPeer", callback))
    }

    fun getCallManager(): RtmCallManager? {
        return rtmClient?.rtmCallManager
    }

    /**
     * A channel object for joining a chat room; null without a client.
     */
    fun getChannel(channel: String, listener: RtmChannelListener): RtmChannel? {
        return rtmClient?.createChannel(channel, listener)
    }

    private fun resultOf(what: String, callback: ((Int) -> Unit)?): ResultCallback<Void> {
        return object : ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
                Log.i(TAG, "$what onSuccess")
                callback?.invoke(0)
            }

            override fun onFailure(p0: ErrorInfo?) {
                Log.i(TAG, "$what onFailure:${p0?.errorCode},${p0?.errorDescription}")
                callback?.invoke(p0?.errorCode ?: RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_FAILURE)
            }
        }
    }
}
