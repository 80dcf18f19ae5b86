/*
 * Contract for conversation records: look them up, generate them from an IMMessage or a user/peer
 * pair, and add, update or delete them by user/peer, channel or list. It also counts and clears
 * unread messages and tracks the peer currently being chatted with. ConversationServiceImpl is
 * named as its implementation through IMService.
 */
package com.cb.rtm.im.service

import com.cb.rtm.im.annotation.IMService
import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.callback.UnReadNumListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.service.impl.ConversationServiceImpl

/**
 * There are four getConversation overloads: those taking a user/peer pair or a channel return
 * directly, while the two taking count deliver results through ConversationListCallback, as do the
 * other list queries. addOrUpdateConversation's notify defaults to true here, and Kotlin does not
 * let an implementation restate that default.
 */
@IMService(impl = ConversationServiceImpl::class)
interface ConversationService {

    // 查询会话
    fun getConversation(uid: String?, peerId: String?): Conversation?

    fun getChannelId(uid: String?, peerId: String?): String?

    // 获取未读消息数量
    fun getUnReadCount(uid: String?, listener: UnReadNumListener?)

    // 根据 IMMessage 生成 Conversation
    fun generateConversation(record: IMMessage?): Conversation?

    // 根据生成 conversation
    fun generateConversation(userId: String?, peerId: String?): Conversation?

    // 添加会话
    fun addConversation(conversation: Conversation?)

    // 更新会话消息
    fun updateConversation(conversation: Conversation?)

    // 生成会话，添加或者更新
    fun addOrUpdateConversation(msg: IMMessage?, notify: Boolean = true)

    // 获取所有会话
    fun getAllConversation(userId: String, listener: ConversationListCallback?)

    // 查询会话信息
    fun getConversationInPeerIds(
        userId: String?, peerId: Collection<String>?,
        listener: ConversationListCallback?
    )

    // 查询会话信息
    fun getConversationInChannel(
        channels: Array<String>?,
        listener: ConversationListCallback?
    )

    // 从某个会话开始往前查询 count 条目新会话
    fun getConversation(
        count: Long, conversation: Conversation,
        listener: ConversationListCallback?
    )

    // 删除会话消息表
    fun deleteConversation(userId: String, peerId: String?)

    // 删除会话消息表
    fun deleteConversation(channel: String?)

    // 删除会话消息表
    fun deleteConversations(list: List<Conversation>?)

    // 清除某个会话都消息数量
    fun clearUnReadCountByPeer(peerId: String?)

    // 清除所有会话的未读数量
    fun clearAllUnReadCount()

    // 设置正在聊天的对象
    fun setChatingUser(peerId: String?)

    // 移除正在聊天的对象
    fun removeChatingUser(peerId: String?)

    // 正在和某个用户聊天
    fun isChating(peerId: String?): Boolean

    // 获取某条会话
    fun getConversation(channel: String?): Conversation?

    // 查询 count 条会话
    fun getConversation(
        count: Long, userId: String, listener: ConversationListCallback?
    )
}
