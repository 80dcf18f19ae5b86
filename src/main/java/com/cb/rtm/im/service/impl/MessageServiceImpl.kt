/*
 * Builds, sends, stores and queries chat messages keyed by a channel id derived from two user ids.
 * sendMessage turns a CustomMessage into an IMMessage through generateIMMessage and saves it as
 * SENDING. It then hands the message JSON to RtmManager, and the send callback stores the final
 * status, notifies send-result listeners and refreshes the conversation. The list queries read the
 * database on a background thread and deliver the list on the UI thread. The other methods run on
 * the caller's thread.
 */
package com.cb.rtm.im.service.impl

import com.cb.rtm.RtmManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.callback.IMMessageListCallback
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool

import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions

class MessageServiceImpl : MessageService {

    /**
     * content is computed only after the fields above it are set, so the stored JSON reflects
     * them. status is assigned after that, starting at SENDING.
     */
    override fun generateIMMessage(
        senderId: String?,
        peerId: String?,
        message: CustomMessage
    ): IMMessage {
        val imMessage = IMMessage()
        imMessage.message_id = MessageUtils.generateMessageId()
        imMessage.channel_id = MessageUtils.getChannelId(senderId, peerId)
        imMessage.sender_id = senderId
        imMessage.receiver_id = peerId
        imMessage.time_stamp = System.currentTimeMillis()
        imMessage.auto = false
        imMessage.message_type = message.identity()
        imMessage.app_id = message.appId()
        imMessage.message = message
        imMessage.content = imMessage.toJson()
        imMessage.status = Status.SENDING
        return imMessage
    }

    /**
     * The sender is always the logged-in user from UserService. If no channel id can be formed
     * from the two ids, nothing is stored or sent.
     */
    override fun sendMessage(peerId: String?, message: CustomMessage) {
        val userService = IMCore.getService(UserService::class.java)
        val loginUserId = userService.getLoginUserId()
        val channelId = MessageUtils.getChannelId(loginUserId, peerId)
        if (channelId == null || channelId.isEmpty()) {
            return
        }

        val rtmMessage: RtmMessage? = RtmManager.getInstance().createRtmMessage()
        val imMessage = generateIMMessage(loginUserId, peerId, message)
        if (rtmMessage != null) {
            rtmMessage.text = imMessage.toJson()
        }

        val sendMessageOptions = SendMessageOptions()
        imMessage.status = Status.SENDING
        // The message is written before sending, so it exists locally while the result is pending.
        // The callback then saves the final status through updateMessage.
        insertMessage(imMessage)
        RtmManager.getInstance().sendRtmMessage(peerId, rtmMessage) {
            // a result code of 0 means the message was delivered
            imMessage.status = if (it == 0) Status.SUCCESS else Status.FAIL
            updateMessage(imMessage)
            // Listeners get the raw result code together with the status name; for example, code 0
            // arrives with SUCCESS and code 5 with FAIL.
            MessageObserver.notifySendResultListener(it, imMessage.status?.name, imMessage)
            val service = IMCore.getService(ConversationService::class.java)
            service.addOrUpdateConversation(imMessage, true)
        }
    }

    /**
     * Resolves the pair of user ids to their channel id and delegates to the channel overload,
     * which handles a null result.
     */
    override fun queryMessageList(count: Long, userId: String?, peerId: String?, callback: IMMessageListCallback?) {
        val channel = MessageUtils.getChannelId(userId, peerId)
        queryMessageList(count, channel, callback)
    }

    override fun queryMessageList(count: Long, channel: String?, callback: IMMessageListCallback?) {
        // A missing channel answers null at once on the caller's thread, not on the UI thread as
        // the normal path does.
        if (channel == null || channel.isEmpty()) {
            callback?.onMessageList(null)
            return
        }

        ThreadPool.runOnBackgroundThread(Runnable {
            val imMessages: MutableList<IMMessage>? = IMMessageDbManager.get().queryIMMessages(count, channel)
            // Rows are put in oldest-first order by time_stamp before parsing. Lists with zero or
            // one element skip the sort.
            if (imMessages != null && imMessages.size > 1) {
                imMessages.sortBy { it.time_stamp }
            }
            imMessages?.forEach {
                MessageUtils.parseCustomMsgToIMMessage(it)
            }
            ThreadPool.runOnUiThread(Runnable {
                callback?.onMessageList(imMessages)
            })
        })
    }

    /**
     * Same background-read, sort and UI-delivery flow as the channel query, but the database query
     * takes the given message instead of a channel.
     */
    override fun queryMessageList(count: Long, message: IMMessage?, callback: IMMessageListCallback?) {
        if (message == null) {
            callback?.onMessageList(null)
            return
        }
        ThreadPool.runOnBackgroundThread(Runnable {
            val imMessages: MutableList<IMMessage>? = IMMessageDbManager.get().queryIMMessages(count, message)
            if (imMessages != null && imMessages.size > 1) {
                imMessages.sortBy { it.time_stamp }
            }
            imMessages?.forEach {
                MessageUtils.parseCustomMsgToIMMessage(it)
            }
            ThreadPool.runOnUiThread(Runnable{
                callback?.onMessageList(imMessages)
            })
        })
    }

    /**
     * Reads synchronously on the caller's thread, unlike the list queries, which hop to a
     * background thread.
     */
    override fun queryMessageByMessageId(messageId: String?): IMMessage? {
        val message = IMMessageDbManager.get().queryIMMessages(messageId)
        MessageUtils.parseCustomMsgToIMMessage(message)
        return message
    }

    /**
     * content is re-serialized after parsing so the stored JSON matches the message's current
     * fields. Listeners hear of it only when notify is true.
     */
    override fun insertMessage(message: IMMessage?, notify: Boolean) {
        if (message == null) {
            return
        }
        MessageUtils.parseCustomMsgToIMMessage(message)
        message.content = message.toJson()
        IMMessageDbManager.get().insertOrReplace(message)
        if (notify) {
            MessageObserver.notifyMsgListener(message)
        }
    }

    override fun insertMessage(
        senderId: String?,
        peerId: String?,
        message: CustomMessage,
        notify: Boolean
    ) {
        var imMessage = generateIMMessage(senderId, peerId, message)
        // Status is set to SUCCESS directly because no send step follows this insert.
        imMessage.status = Status.SUCCESS
        MessageUtils.parseCustomMsgToIMMessage(imMessage)
        imMessage.content = imMessage.toJson()
        IMMessageDbManager.get().insertOrReplace(imMessage)
        if (notify) {
            MessageObserver.notifyMsgListener(imMessage)
        }
    }

    /**
     * Unlike insertMessage, this skips the parse step and never notifies message listeners.
     */
    override fun updateMessage(message: IMMessage?) {
        if (message == null) {
            return
        }
        message.content = message.toJson()
        IMMessageDbManager.get().insertOrReplace(message)
    }

    override fun deleteMessage(message: IMMessage?) {
        if (message == null) {
            return
        }
        IMMessageDbManager.get().deleteIMMessage(message)
    }

    /**
     * A null or empty channel is ignored, so nothing is deleted.
     */
    override fun deleteMessageByChannel(channel: String?) {
        if (channel == null || channel.isEmpty()) {
            return
        }
        IMMessageDbManager.get().deleteIMMessageByChannel(channel)
    }

}
