/*
 * Wraps the greenDAO conversation table behind one lazily created shared instance. initailzer must
 * be given a DaoSession before dao or any query is touched, and dao is read from that session once
 * and kept. Most reads clear the session cache first so they see rows changed by raw SQL, and the
 * raw updates and deletes clear it afterwards. Conversations are scoped by user id, listed newest
 * first by timestamp, and paged by passing the last conversation already shown.
 */
package com.cb.rtm.im.db

import com.cb.rtm.im.entity.Conversation
import com.database.im.ConversationDao
import com.database.im.DaoSession

class ConversationDbManager private constructor() {

    companion object {
        /**
         * Created on first use, and get returns this same object every time.
         */
        val instance by lazy {
            ConversationDbManager()
        }

        fun get() = instance
    }

    /**
     * Set by initailzer, and reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var session: DaoSession

    /**
     * Resolved from session on first access and never refreshed, so a later initailzer call does
     * not switch the dao.
     */
    val dao by lazy {
        session.conversationDao
    }

    /**
     * Drops greenDAO's cached entities so the next query builds objects from current rows instead
     * of reusing stale ones.
     */
    fun clearSession() {
        session.clear()
    }

    fun initailzer(session: DaoSession) {
        this.session = session
    }

    fun insertOrReplace(conversation: Conversation?) {
        conversation ?: return
        dao.insertOrReplace(conversation)
    }

    // 查询会话
    fun queryCoversation(channel: String?): Conversation? {
        clearSession()
        val list =
            dao
                .queryBuilder()
                .where(ConversationDao.Properties.Channel_id.eq(channel))
                .list()
        // Only the first match is returned, and null when none match.
        return if (list.isNullOrEmpty()) null else list[0]
    }


    fun queryAllConversation(uid: String?): List<Conversation>? {
        if (uid.isNullOrEmpty()) return null
        clearSession()
        // Only rows stamped before this instant are returned, newest first.
        val time = System.currentTimeMillis()
        return dao
            .queryBuilder()
            .where(
                ConversationDao.Properties.User_id.eq(uid),
                ConversationDao.Properties.Time_stamp.lt(time)
            )
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .list()
    }

    fun queryConversation(maxCount: Long, uid: String?): List<Conversation>? {
        if (uid.isNullOrEmpty()) return null
        clearSession()
        val time = System.currentTimeMillis()
        // satrt is 0 for any maxCount, so every call returns the newest maxCount rows.
        val satrt = 0L * maxCount
        return dao
            .queryBuilder()
            .where(
                ConversationDao.Properties.User_id.eq(uid),
                ConversationDao.Properties.Time_stamp.lt(time)
            )
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .offset(satrt.toInt())
            .limit(maxCount.toInt())
            .list()
    }

    /**
     * Fetches the next page older than conversation. With maxCount 20 and time_stamp 1000, this
     * gives up to 20 of the user's rows below 1000 whose peer_id differs, newest first.
     */
    fun queryConversation(maxCount: Long, conversation: Conversation): List<Conversation>? {
        clearSession()
        val time = conversation.time_stamp
        return dao
            .queryBuilder()
            .where(
                ConversationDao.Properties.User_id.eq(conversation.user_id),
                ConversationDao.Properties.Peer_id.notEq(conversation.peer_id),
                ConversationDao.Properties.Time_stamp.lt(time)
            )
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .limit(maxCount.toInt())
            .list()
    }

    fun queryConversationByPeerId(userId: String?, peerIds: Collection<String>?): List<Conversation>? {
        clearSession()
        return dao
            .queryBuilder()
            .where(
                ConversationDao.Properties.User_id.eq(userId),
                ConversationDao.Properties.Peer_id.`in`(peerIds)
            )
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .list()
    }


    fun queryConversationByChannel(channel: Array<String>?): List<Conversation>? {
        clearSession()
        return dao
            .queryBuilder()
            .where(ConversationDao.Properties.Channel_id.`in`(*(channel ?: emptyArray())))
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .list()
    }


    /**
     * 判断陌生人会话
     */
    fun judeConversationIsStranger(
        conversation: Conversation?,
        excludedIds: MutableList<String> = mutableListOf()
    ) {
        conversation ?: return
        if (!conversation.isStranger) return
        val uid = conversation.peer_id
        // The peer id is appended to the caller's own list, so a list passed in comes back
        // changed.
        excludedIds.add(uid)
        val list = dao
            .queryBuilder()
            .where(
                ConversationDao.Properties.User_id.eq(conversation.user_id),
                ConversationDao.Properties.Peer_id.notIn(excludedIds)
            )
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .list()
        // With 4 other conversations left, list.size is 4 and isStranger becomes false. At 5 or
        // more it stays true.
        if (list.isNullOrEmpty() || list.size < 5) {
            conversation.isStranger = false
        }
    }

    fun getUnReadCount(uid: String?): Int {
        clearSession()
        uid ?: return 0
        // SUM over the user's rows yields a single row, so moveToFirst succeeds even when the user
        // has no conversations.
        val sql =
            "select sum(${ConversationDao.Properties.Unread_count.columnName}) as num from CONVERSATION where ${ConversationDao.Properties.User_id.columnName} = ?"
        // use closes the cursor on both the early return and the fall-through path.
        session.database.rawQuery(sql, arrayOf(uid)).use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow("num")
                return cursor.getInt(index)
            }
        }
        return 0
    }


    /**
     * 清除消息未读
     *
     * @param channel
     */
    fun clearUnReadCount(channel: String?) {
        val sql = "update CONVERSATION set ${ConversationDao.Properties.Unread_count.columnName} = 0 where ${ConversationDao.Properties.Channel_id.columnName} = ?"
        // Raw SQL bypasses the entity cache, so the session is cleared afterwards to keep cached
        // conversations from showing old unread counts.
        session.database.execSQL(sql, arrayOf<Any?>(channel))
        clearSession()
    }

    fun clearAllUnReadCount(uid: String?) {
        val sql = "update CONVERSATION set ${ConversationDao.Properties.Unread_count.columnName} = 0 where ${ConversationDao.Properties.User_id.columnName} = ?"
        // Zeros the unread count on every conversation of the user.
        session.database.execSQL(sql, arrayOf<Any?>(uid))
        clearSession()
    }

    fun deleteConversation(channel: String) {
        val sql = "delete from CONVERSATION where ${ConversationDao.Properties.Channel_id.columnName} = ?"
        session.database.execSQL(sql, arrayOf<Any?>(channel))
        clearSession()
    }

    fun deleteConversation(list: List<Conversation>) {
        // Deletes all given entities in one transaction, then clears the cache.
        dao.deleteInTx(list)
        clearSession()
    }
}
