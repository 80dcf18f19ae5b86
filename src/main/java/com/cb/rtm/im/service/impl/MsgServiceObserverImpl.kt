/*
 * Passes each register or unregister request straight to MessageObserver, with the flag moved in
 * front of the listener. Nothing is stored here, so which listeners are kept and how callbacks are
 * delivered is decided by MessageObserver alone.
 */
package com.cb.rtm.im.service.impl

import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.listener.ConversationListener
import com.cb.rtm.im.listener.IMMessageListener
import com.cb.rtm.im.listener.MsgSendResultListener
import com.cb.rtm.im.service.MsgServiceObserver

/**
 * Hands the listeners to MessageObserver, which notifies them.
 */
class MsgServiceObserverImpl : MsgServiceObserver {

    /**
     * register = false removes the listener instead of adding it; a null listener is handed on as
     * is.
     */
    override fun observerReceiveMessage(listener: IMMessageListener?, register: Boolean) {
        MessageObserver.registerReceiveMessage(register, listener)
    }

    override fun observerConversationChange(listener: ConversationListener?, register: Boolean) {
        MessageObserver.registerConversationListener(register, listener)
    }

    override fun observerMsgSendStatus(listener: MsgSendResultListener?, register: Boolean) {
        MessageObserver.registerMsgSendStatusListener(register, listener)
    }
}
