package com.cb.rtm.im.service

import com.cb.rtm.im.annotation.IMService
import com.cb.rtm.im.listener.ConversationListener
import com.cb.rtm.im.listener.IMMessageListener
import com.cb.rtm.im.listener.MsgSendResultListener
import com.cb.rtm.im.service.impl.MsgServiceObserverImpl

/**
 * Registers (register = true) or removes listeners of IM events. Listeners are held weakly, so the
 * caller keeps them alive and removes them when done; callbacks arrive on the UI thread.
 */
@IMService(impl = MsgServiceObserverImpl::class)
interface MsgServiceObserver {

    // 收到消息
    fun observerReceiveMessage(listener: IMMessageListener?, register: Boolean)

    // 会话变化
    fun observerConversationChange(listener: ConversationListener?, register: Boolean)

    // 消息发送状态
    fun observerMsgSendStatus(listener: MsgSendResultListener?, register: Boolean)
}
