/*
 * Wraps the greenDAO chat message table behind one lazily created shared instance, which needs a
 * DaoSession from initailzer before any query. Messages are read by id, or per channel newest
 * first. Older pages are fetched by passing the oldest message already shown. Deletes run as bulk
 * queries and then clear the session cache.
 */
package com.cb.rtm.im.db

import com.cb.rtm.im.entity.IMMessage
import com.database.im.DaoSession
import com.database.im.IMMessageDao

class IMMessageDbManager private constructor() {


    companion object {
        val instance by lazy {
            IMMessageDbManager()
        }

        fun get() = instance
    }

    lateinit var session: DaoSession

    val dao by lazy {
        session.getIMMessageDao()
    }

    fun clearSession() {
        session.clear()
    }

    fun initailzer(session: DaoSession) {
        this.session = session
    }


    fun insertOrReplace(imMessage: IMMessage?) {
        imMessage ?: return
        dao.insertOrReplace(imMessage)
    }

    fun queryIMMessages(messageId: String?): IMMessage? {
        clearSession()
        // The session is cleared even when the id is empty and null is returned.
        if (messageId.isNullOrEmpty()) return null
        val list = dao
            .queryBuilder()
            .where(IMMessageDao.Properties.Message_id.eq(messageId))
            .limit(1)
            .list()
        return if (list.isNullOrEmpty()) null else list[0]
    }

    fun queryIMMessages(maxCount: Long, channel: String?): MutableList<IMMessage>? {
        if (channel.isNullOrEmpty()) return null
        val time = System.currentTimeMillis()
        // start is 0 for any maxCount, so the newest maxCount messages up to now come back.
        val start = 0L * maxCount
        return dao
            .queryBuilder()
            .where(
                IMMessageDao.Properties.Channel_id.eq(channel),
                IMMessageDao.Properties.Time_stamp.le(time)
            )
            .orderDesc(IMMessageDao.Properties.Time_stamp)
            .offset(start.toInt())
            .limit(maxCount.toInt())
            .list()
    }

    /**
     * Uses le plus a message_id exclusion, so messages sharing the anchor's timestamp are kept.
     * With time_stamp 500, another message at 500 is returned but the anchor itself is not.
     */
    fun queryIMMessages(maxCount: Long, message: IMMessage): MutableList<IMMessage>? {
        return dao
            .queryBuilder()
            .where(
                IMMessageDao.Properties.Channel_id.eq(message.channel_id),
                IMMessageDao.Properties.Time_stamp.le(message.time_stamp),
                IMMessageDao.Properties.Message_id.notEq((message.message_id))
            )
            .orderDesc(IMMessageDao.Properties.Time_stamp)
            .limit(maxCount.toInt())
            .list()
    }

    fun deleteIMMessageByChannel(channel: String?) {
        session.queryBuilder(IMMessage::class.java)
            .where(IMMessageDao.Properties.Channel_id.eq(channel))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        session.clear()
    }

    fun deleteIMMessage(message: IMMessage?) {
        message ?: return
        session.queryBuilder(IMMessage::class.java)
            .where(IMMessageDao.Properties.Message_id.eq(message.message_id))
            .buildDelete().executeDeleteWithoutDetachingEntities()
        // Clearing here keeps a cached copy of the deleted message from being returned by a later
        // lookup.
        session.clear()
    }
}
