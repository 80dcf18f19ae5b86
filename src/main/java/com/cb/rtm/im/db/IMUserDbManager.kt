/*
 * Keeps one shared manager that stores IMUser rows through the IMUserDao taken from a DaoSession.
 * initailzer must run before any other call, because session is lateinit and dao reads it lazily
 * on first use.
 */
package com.cb.rtm.im.db

import com.cb.rtm.im.entity.IMUser
import com.database.im.DaoSession
import com.database.im.IMUserDao

class IMUserDbManager private constructor() {

    companion object {
        private val instanceLazy: IMUserDbManager by lazy { IMUserDbManager() }

        fun getInstance(): IMUserDbManager {
            return instanceLazy
        }

        fun get(): IMUserDbManager {
            return getInstance()
        }
    }

    private lateinit var session: DaoSession

    fun initailzer(session: DaoSession) {
        this.session = session
    }

    /**
     * Resolved once, on first access, and then cached. Touching it before initailzer throws
     * UninitializedPropertyAccessException, and a later initailzer call does not replace the
     * cached dao.
     */
    val dao: IMUserDao by lazy {
        session.getIMUserDao()
    }

    fun insertOrReplace(user: IMUser?) {
        if (null == user) {
            return
        }
        // Every write overwrites time with the current epoch milliseconds.
        user.time = System.currentTimeMillis()
        dao.insertOrReplace(user)
    }

    fun queryUser(userId: String?): IMUser? {
        if (null == userId || userId.isEmpty()) {
            return null
        }
        // If several rows share the Uid, only the first row in the returned list is used.
        val list = dao.queryBuilder().where(IMUserDao.Properties.Uid.eq(userId)).list()
        if (null == list || list.isEmpty()) {
            return null
        }
        return list[0]
    }

    fun deleteUser(user: IMUser?) {
        if (null == user) {
            return
        }
        dao.delete(user)
    }

}
