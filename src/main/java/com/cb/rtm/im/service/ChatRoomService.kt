/*
 * Contract for joining and leaving chat-room channels and sending a CustomMessage into one, with
 * each outcome reported to an optional ResultCallback; ChatRoomServiceImpl is named as its
 * implementation.
 */
package com.cb.rtm.im.service

import com.cb.rtm.im.annotation.IMService
import com.cb.rtm.im.callback.ResultCallback
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.service.impl.ChatRoomServiceImpl

@IMService(impl = ChatRoomServiceImpl::class)
interface ChatRoomService {

    // 进入 ChatRoom
    fun joinChatRoom(channel: String?, callback: ResultCallback?)

    // 离开 ChatRoom
    fun leaveChatRoom(channel: String?, callback: ResultCallback?)

    // 发送消息
    fun sendMessage(channel: String?, customMessage: CustomMessage, callback: ResultCallback?)
}
