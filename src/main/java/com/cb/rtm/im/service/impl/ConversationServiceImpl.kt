package com.cb.rtm.im.service.impl

import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.callback.UnReadNumListener
import com.cb.rtm.im.db.ConversationDbManager
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import com.library.common.user.UserManager
import java.util.Collections

/**
 * Keeps one Conversation row per channel in the local database, updated from every stored
 * message, and tells MessageObserver's conversation listeners about changes and deletions.
 * List queries read the database on a background thread and answer on the UI thread.
 */
class ConversationServiceImpl : ConversationService {

    // peers whose chat screen is open; their messages do not count as unread
    private val chatingUsers: MutableSet<String> = Collections.synchronizedSet(HashSet())

    private val dbManager: ConversationDbManager
        get() = ConversationDbManager.get()

    /**
     * The IM login id, or the app's user id while IM is not logged in yet.
     */
    private fun loginUserId(): String? {
        val id = IMCore.getService(UserService::class.java).getLoginUserId()
        return if (id.isNullOrEmpty()) UserManager.instance().uid else id
    }

    override fun getChannelId(uid: String?, peerId: String?): String? {
        return MessageUtils.getChannelId(uid, peerId)
    }

    override fun getConversation(uid: String?, peerId: String?): Conversation? {
        val channel = getChannelId(uid, peerId)
        if (channel.isNullOrEmpty()) return null
        return dbManager.queryCoversation(channel)
    }

    override fun getConversation(channel: String?): Conversation? {
        if (channel.isNullOrEmpty()) return null
        return dbManager.queryCoversation(channel)
    }

    override fun getUnReadCount(uid: String?, listener: UnReadNumListener?) {
        ThreadPool.runOnBackgroundThread(Runnable {
            val count = dbManager.getUnReadCount(uid)
            ThreadPool.runOnUiThread(Runnable { listener?.onUnReadNum(count) })
        })
    }

    /**
     * The conversation a message belongs to, seen from the local user: the other side of the
     * message is the peer. Null without a channel.
     */
    override fun generateConversation(record: IMMessage?): Conversation? {
        if (record == null || record.channel_id.isNullOrEmpty()) return null
        val me = loginUserId()
        val sentByMe = record.sender_id == me
        val conversation = Conversation()
        conversation.channel_id = record.channel_id
        conversation.user_id = if (sentByMe) record.sender_id else record.receiver_id
        conversation.peer_id = if (sentByMe) record.receiver_id else record.sender_id
        conversation.peer_name = if (sentByMe) record.receiver_name else record.sender_name
        conversation.message_type = record.message_type
        conversation.time_stamp = record.time_stamp
        conversation.last_message = record.message?.short_content() ?: ""
        conversation.unread_count = 0
        return conversation
    }

    /**
     * An empty conversation between userId and peerId; null when the ids give no channel.
     */
    override fun generateConversation(userId: String?, peerId: String?): Conversation? {
        val channel = getChannelId(userId, peerId)
        if (channel.isNullOrEmpty()) return null
        val conversation = Conversation()
        conversation.channel_id = channel
        conversation.user_id = userId
        conversation.peer_id = peerId
        conversation.last_message = ""
        conversation.time_stamp = System.currentTimeMillis()
        return conversation
    }

    override fun addConversation(conversation: Conversation?) {
        save(conversation)
    }

    /**
     * Stores the conversation as given, without notifying listeners.
     */
    override fun updateConversation(conversation: Conversation?) {
        save(conversation)
    }

    /**
     * Folds a message into its conversation (created when missing): last message, time and type
     * follow the message, and a message from the peer counts as unread unless the chat with the
     * peer is open or the conversation is blocked. A new conversation is a stranger's until the
     * user has few other conversations (see ConversationDbManager.judeConversationIsStranger).
     */
    override fun addOrUpdateConversation(msg: IMMessage?, notify: Boolean) {
        if (msg == null || msg.channel_id.isNullOrEmpty()) return
        val stored = dbManager.queryCoversation(msg.channel_id)
        val conversation = stored ?: generateConversation(msg) ?: return
        if (stored == null) {
            dbManager.judeConversationIsStranger(conversation)
        } else {
            conversation.message_type = msg.message_type
            conversation.time_stamp = msg.time_stamp
            conversation.last_message = msg.message?.short_content() ?: ""
            val peerName = if (msg.sender_id == conversation.user_id) msg.receiver_name else msg.sender_name
            if (!peerName.isNullOrEmpty()) {
                conversation.peer_name = peerName
            }
        }
        val fromPeer = msg.sender_id != conversation.user_id
        if (fromPeer && !conversation.isBlock && !isChating(msg.sender_id)) {
            conversation.unread_count = conversation.unread_count + 1
        }
        dbManager.insertOrReplace(conversation)
        if (notify) {
            MessageObserver.notifyConversationListener(conversation)
        }
    }

    override fun getAllConversation(userId: String, listener: ConversationListCallback?) {
        queryInBackground(listener) { dbManager.queryAllConversation(userId) }
    }

    override fun getConversationInPeerIds(
        userId: String?, peerId: Collection<String>?,
        listener: ConversationListCallback?
    ) {
        if (userId.isNullOrEmpty() || peerId.isNullOrEmpty()) {
            ThreadPool.runOnUiThread(Runnable { listener?.onConversationList(null) })
            return
        }
        queryInBackground(listener) { dbManager.queryConversationByPeerId(userId, peerId) }
    }

    override fun getConversationInChannel(channels: Array<String>?, listener: ConversationListCallback?) {
        if (channels.isNullOrEmpty()) {
            ThreadPool.runOnUiThread(Runnable { listener?.onConversationList(null) })
            return
        }
        queryInBackground(listener) { dbManager.queryConversationByChannel(channels) }
    }

    /**
     * Up to count conversations older than the given one, newest first.
     */
    override fun getConversation(count: Long, conversation: Conversation, listener: ConversationListCallback?) {
        queryInBackground(listener) { dbManager.queryConversation(count, conversation) }
    }

    /**
     * The newest count conversations of the user.
     */
    override fun getConversation(count: Long, userId: String, listener: ConversationListCallback?) {
        queryInBackground(listener) { dbManager.queryConversation(count, userId) }
    }

    override fun deleteConversation(userId: String, peerId: String?) {
        deleteConversation(getChannelId(userId, peerId))
    }

    /**
     * Deletes the conversation and its messages.
     */
    override fun deleteConversation(channel: String?) {
        if (channel.isNullOrEmpty()) return
        val conversation = dbManager.queryCoversation(channel)
        dbManager.deleteConversation(channel)
        IMMessageDbManager.get().deleteIMMessageByChannel(channel)
        conversation?.let {
            MessageObserver.notifyDeletedConversationListener(mutableListOf(it))
        }
    }

    /**
     * Deletes the conversations and their messages.
     */
    override fun deleteConversations(list: List<Conversation>?) {
        if (list.isNullOrEmpty()) return
        dbManager.deleteConversation(list)
        list.forEach {
            if (!it.channel_id.isNullOrEmpty()) {
                IMMessageDbManager.get().deleteIMMessageByChannel(it.channel_id)
            }
        }
        MessageObserver.notifyDeletedConversationListener(list.toMutableList())
    }

    override fun clearUnReadCountByPeer(peerId: String?) {
        val channel = getChannelId(loginUserId(), peerId)
        if (channel.isNullOrEmpty()) return
        dbManager.clearUnReadCount(channel)
        dbManager.queryCoversation(channel)?.let {
            MessageObserver.notifyConversationListener(it)
        }
    }

    override fun clearAllUnReadCount() {
        val uid = loginUserId()
        if (uid.isNullOrEmpty()) return
        dbManager.clearAllUnReadCount(uid)
    }

    override fun setChatingUser(peerId: String?) {
        if (peerId.isNullOrEmpty()) return
        chatingUsers.add(peerId)
    }

    override fun removeChatingUser(peerId: String?) {
        if (peerId.isNullOrEmpty()) return
        chatingUsers.remove(peerId)
    }

    override fun isChating(peerId: String?): Boolean {
        if (peerId.isNullOrEmpty()) return false
        return chatingUsers.contains(peerId)
    }

    /**
     * Writes onto the stored row of the same channel, so a channel never gets a second row.
     */
    private fun save(conversation: Conversation?) {
        if (conversation == null || conversation.channel_id.isNullOrEmpty()) return
        if (conversation.id == null) {
            dbManager.queryCoversation(conversation.channel_id)?.let {
                conversation.id = it.id
            }
        }
        dbManager.insertOrReplace(conversation)
    }

    private fun queryInBackground(listener: ConversationListCallback?, query: () -> List<Conversation>?) {
        ThreadPool.runOnBackgroundThread(Runnable {
            val list = query()
            ThreadPool.runOnUiThread(Runnable { listener?.onConversationList(list) })
        })
    }
}
