/*
 * Contract for chat messages: build an IMMessage from a CustomMessage, insert, update and delete
 * stored messages, and look one up by message id. Lists of up to count messages can be keyed by
 * user/peer pair, by channel or by an existing IMMessage, with results returned through
 * IMMessageListCallback. MessageServiceImpl is named as its implementation.
 */
package com.cb.rtm.im.service

import com.cb.rtm.im.annotation.IMService
import com.cb.rtm.im.callback.IMMessageListCallback
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.service.impl.MessageServiceImpl

/**
 * Both notify defaults are declared here; Kotlin forbids overrides from restating them, so callers
 * get true unless they pass false.
 */
@IMService(impl = MessageServiceImpl::class)
interface MessageService {


    // 根据 CustomMessage 生成 IMMessage
    fun generateIMMessage(
        senderId: String?, peerId: String?,
        message: CustomMessage
    ): IMMessage


    // 插入会话消息，并通知
    fun insertMessage(
        message: IMMessage?, notify: Boolean = true
    )

    // 根据自定义消息生成插入会话消息，并通知
    fun insertMessage(
        senderId: String?, peerId: String?,
        message: CustomMessage, notify: Boolean = true
    )

    // 更新会话消息
    fun updateMessage(message: IMMessage?)

    // 删除会话消息
    fun deleteMessage(message: IMMessage?)

    // 删除会话消息
    fun deleteMessageByChannel(channel: String?)

    // 查询聊天消息
    fun queryMessageByMessageId(messageId: String?): IMMessage?

    // 查询聊天消息
    fun queryMessageList(
        count: Long, userId: String?, peerId: String?, callback: IMMessageListCallback?
    )

    // 查询聊天消息
    fun queryMessageList(
        count: Long, channel: String?,
        callback: IMMessageListCallback?
    )

    // 查询聊天消息
    fun queryMessageList(
        count: Long, message: IMMessage?, callback: IMMessageListCallback?

    )

    // 发送消息
    fun sendMessage(
        peerId: String?, message: CustomMessage
    )
}
