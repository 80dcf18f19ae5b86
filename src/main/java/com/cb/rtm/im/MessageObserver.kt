/*
 * Routes realtime messaging events to the app's registered listeners. The lazily built event
 * listener, installed by init, parses each incoming message and stores it and its conversation
 * when its custom payload allows. It then hands the message to message listeners. Listeners sit in
 * four lists of weak references, each list locked on itself. The register methods add or remove
 * entries, and every notify method posts to the UI thread and walks the matching list under that
 * same lock. Nothing reaches listeners until init has run.
 */
package com.cb.rtm.im

import android.util.Log
import com.cb.rtm.RtmManager
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.listener.ConversationListener
import com.cb.rtm.im.listener.IMMessageListener
import com.cb.rtm.im.listener.IMStatusListener
import com.cb.rtm.im.listener.MsgSendResultListener
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.handler.ThreadPool
import io.agora.rtm.RtmMessage
import java.lang.ref.WeakReference

internal object MessageObserver {
    /**
     * Weak references let listeners be collected even if never unregistered; a cleared entry is
     * skipped by the null-safe get() in every notify loop.
     */
    private val messageListeners by lazy { mutableListOf<WeakReference<IMMessageListener>>() }
    private val sendResultListener by lazy { mutableListOf<WeakReference<MsgSendResultListener>>() }
    private val conversationListeners by lazy { mutableListOf<WeakReference<ConversationListener>>() }

    private val statusListeners by lazy {
        mutableListOf<WeakReference<IMStatusListener>>()
    }

    /**
     * Built once, so every call to init hands the same instance to RtmManager.
     */
    private val imEventListener by lazy {
        object : IMEventListener() {
            override fun onKickOut() {
                notifyKickOutListener()
            }

            override fun onTokenExpired() {
                notifyRenewTokenListener()
            }

            /**
             * A null parse result (empty text or invalid JSON) drops the event here without
             * storing or notifying anything.
             */
            override fun onReceiveMessage(message: RtmMessage, channel: String?) {
                Log.i("MessageObserver", "onReceiveMessage:${message.text}")
                val imMessage = MessageUtils.parseJsonToImMessage(message)
                // Storage happens only when a registered custom payload was attached and its
                // intoDb returns true; type 6 is flagged auto just before the insert.
                if(null != imMessage && imMessage.message?.intoDb() == true){
                    if(imMessage.message_type == 6){
                        imMessage.auto = true
                    }
                    IMCore.getService(MessageService::class.java).insertMessage(imMessage, false)
                }
                //加入会话或更新会话
                if(null != imMessage && imMessage.message?.intoDb() == true){
                    IMCore.getService(ConversationService::class.java).addOrUpdateConversation(imMessage, true)
                }
                // Listeners hear about every parsed message, including ones whose payload kept it
                // out of storage.
                imMessage?.let {
                    notifyMsgListener(imMessage)
                }
            }
        }
    }

    //初始化，监听事件
    fun init() {
        Log.i("MessageObserver", "init")
        RtmManager.getInstance().addEventListener(imEventListener)
    }

    /**
     * A null listener is ignored. Registering a listener that is already present removes its old
     * entry and appends a new one, so it appears once and moves to the end. Unregistering a
     * listener that is not present changes nothing.
     */
    fun registerStatusListener(register: Boolean, listener: IMStatusListener?) {
        if (listener == null) {
            return
        }
        synchronized(statusListeners) {
            var need: WeakReference<IMStatusListener>? = null
            // The scan runs backwards and overwrites need each time, so the lowest-index entry
            // whose referent equals the listener is the one chosen.
            statusListeners.indices.reversed().forEach {
                val exist = statusListeners[it]
                if (exist.get() == listener) {
                    need = exist
                }
            }

            if (register) {
                need?.also {
                    statusListeners.remove(it)
                }
                statusListeners.add(WeakReference(listener))
            } else {
                need?.also {
                    statusListeners.remove(it)
                }
            }
        }
    }

    /**
     * Same register and unregister rules as registerStatusListener, applied to the
     * incoming-message listeners.
     */
    fun registerReceiveMessage(
            register: Boolean,
            listener: IMMessageListener?
    ) {
        if (listener == null) {
            return
        }

        synchronized(messageListeners) {
            var need: WeakReference<IMMessageListener>? = null
            messageListeners.indices.reversed().forEach {
                val exist = messageListeners[it]
                if (exist.get() == listener) {
                    need = exist
                }
            }

            if (register) {
                need?.also {
                    messageListeners.remove(it)
                }
                messageListeners.add(WeakReference(listener))
            } else {
                need?.also {
                    messageListeners.remove(it)
                }
            }
        }
    }

    /**
     * Same register and unregister rules as registerStatusListener, applied to the send-result
     * listeners.
     */
    fun registerMsgSendStatusListener(register: Boolean, listener: MsgSendResultListener?) {
        if (listener == null) {
            return
        }
        synchronized(sendResultListener) {
            var need: WeakReference<MsgSendResultListener>? = null
            sendResultListener.indices.reversed().forEach {
                val exist = sendResultListener[it]
                if (exist.get() == listener) {
                    need = exist
                }
            }

            if (register) {
                need?.also {
                    sendResultListener.remove(it)
                }
                sendResultListener.add(WeakReference(listener))
            } else {
                need?.also {
                    sendResultListener.remove(it)
                }
            }
        }
    }

    /**
     * Same register and unregister rules as registerStatusListener, applied to the conversation
     * listeners.
     */
    fun registerConversationListener(register: Boolean, listener: ConversationListener?) {
        Log.i("MessageObserver", "registerConversationListener")
        if (listener == null) {
            return
        }
        synchronized(conversationListeners) {
            var need: WeakReference<ConversationListener>? = null
            conversationListeners.indices.reversed().forEach {
                val exist = conversationListeners[it]
                if (exist.get() == listener) {
                    need = exist
                }
            }

            if (register) {
                need?.also {
                    conversationListeners.remove(it)
                }
                conversationListeners.add(WeakReference(listener))
            } else {
                need?.also {
                    conversationListeners.remove(it)
                }
            }
        }
    }

    fun notifyKickOutListener() {
        //这里需要用到UI线程
        ThreadPool.runOnUiThread(Runnable {
            // The list is iterated while locked, so a kickOut callback must not register or
            // unregister status listeners.
            synchronized(statusListeners) {
                statusListeners.forEach {
                    it.get()?.kickOut()
                }
            }
        })
    }

    fun notifyRenewTokenListener() {
        //这里需要用到UI线程
        ThreadPool.runOnUiThread(Runnable {
            // Uses the same lock and loop as the kick-out path; only the callback differs.
            synchronized(statusListeners) {
                statusListeners.forEach {
                    it.get()?.renewToken()
                }
            }
        })
    }

    /**
     * A null message is ignored before anything is posted; the UI-thread task captures this
     * message instance.
     */
    fun notifyMsgListener(message: IMMessage?) {
        if (message == null) return

        //这里需要用到UI线程
        ThreadPool.runOnUiThread {
            synchronized(messageListeners) {
                messageListeners.forEach {
                    it.get()?.onReceiveMsg(message)
                }
            }
        }
    }

    fun notifyConversationListener(conversation: Conversation?) {
        if (conversation == null) return
        //这里需要用到UI线程
        ThreadPool.runOnUiThread(Runnable {
            synchronized(conversationListeners) {
                conversationListeners.forEach {
                    it.get()?.onConversationChange(conversation)
                }
            }
        })
    }

    /**
     * A null or empty list posts nothing; the same list object is passed to every conversation
     * listener.
     */
    fun notifyDeletedConversationListener(list: MutableList<Conversation>?) {
        if (list.isNullOrEmpty()) return
        //这里需要用到UI线程
        ThreadPool.runOnUiThread(Runnable {
            synchronized(conversationListeners) {
                conversationListeners.forEach {
                    it.get()?.onConversationDelete(list)
                }
            }
        })
    }

    fun notifySendResultListener(
            errorCode: Int,
            error: String?,
            message: IMMessage?
    ) {
        if (message == null) return

        //这里需要用到UI线程
        ThreadPool.runOnUiThread {
            synchronized(sendResultListener) {
                sendResultListener.forEach {
                    // The callback is chosen from message.status, checked inside the loop for each
                    // listener. errorCode and error reach only onSendFailure, and any status other
                    // than these three notifies nobody.
                    when (message.status) {
                        Status.SENDING -> {
                            it.get()?.onSending(message)
                        }
                        Status.SUCCESS -> {
                            it.get()?.onSendSuccess(message)
                        }
                        Status.FAIL -> {
                            it.get()?.onSendFailure(errorCode, error, message)
                        }
                    }
                }
            }
        }
    }
}
