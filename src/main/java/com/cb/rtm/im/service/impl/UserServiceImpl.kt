/*
 * Keeps the RTM login state and serves user profiles from a local database, refreshing them
 * through a UserCacheConfig. login records the user id at once and sets isLogin from the RTM
 * callback, while logout clears both only when RTM reports code 0. getUserInfo answers from the
 * database first, then refreshes on a worker thread when the stored copy is older than the
 * configured age. Without a config, a user missing from the database is reported as null. Listener
 * results are posted to the UI thread.
 */
package com.cb.rtm.im.service.impl

import android.util.Log

import com.cb.rtm.RtmManager
import com.cb.rtm.im.callback.UserInfoListener
import com.cb.rtm.im.db.IMUserDbManager
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.listener.UserCacheConfig
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool

class UserServiceImpl : UserService {
    private var isLogin : Boolean = false
    private var loginUserId: String? = ""
    private var config: UserCacheConfig? = null

    override fun isLogin(): Boolean {
        return isLogin
    }

    override fun getLoginUserId(): String? {
        return loginUserId
    }

    override fun login(userId: String?, token: String?) {
        Log.i("LoginAfterTask","UserServiceImpl login userId:" + userId)
        Log.i("LoginAfterTask","UserServiceImpl login token present:" + !token.isNullOrEmpty())
        if (userId.isNullOrEmpty() || token.isNullOrEmpty()) {
            return
        }
        // loginUserId is set before the RTM result arrives, so it holds the new id even while
        // isLogin is still false or if the login fails.
        loginUserId = userId
        RtmManager.getInstance().loginRtm(token, userId) {
            // isLogin becomes true only for result code 0, and false for any other code.
            isLogin = (it == 0)
        }
    }

    override fun logout() {
        RtmManager.getInstance().logoutRtm {
            if (it == 0) {
                isLogin = false
                loginUserId = ""
            }
        }
    }

    override fun setupUserConfig(config: UserCacheConfig?) {
        this.config = config
    }

    /**
     * A stored user goes to the listener at once and is then refreshed with no listener, so the
     * caller hears only the stored copy. An id not in the database is fetched and reported once.
     */
    override fun getUserInfo(userId: String?, listener: UserInfoListener?) {
        if (userId.isNullOrEmpty()) {
            ThreadPool.runOnUiThread { listener?.onUserInfo(null) }
            return
        }
        val user = IMUserDbManager.get().queryUser(userId)
        if (user != null) {
            user.toMap()
            ThreadPool.runOnUiThread {
                listener?.onUserInfo(user)
            }
            updateUserByNet(user, null)
        } else {
            updateUserByNet(userId, listener)
        }
    }

    override fun getUser(id: String?): IMUser? {
        val user = IMUserDbManager.get().queryUser(id)
        if (user != null) {
            user.toMap()
        }
        return user
    }

    override fun setUser(user: IMUser?) {
        if (user == null) {
            return
        }
        // The stored row's id is copied onto the incoming user before insertOrReplace, so the
        // write targets that id when a row already exists.
        val queryuser = IMUserDbManager.get().queryUser(user.uid)
        if (queryuser != null) {
            user.id = queryuser.id
        }
        user.toExtra()
        IMUserDbManager.get().insertOrReplace(user)
    }

    override fun deleteUser(user: IMUser?) {
        IMUserDbManager.get().deleteUser(user)
    }


    private fun updateUserByNet(user: IMUser?, listener: UserInfoListener?) {
        if (config == null || user == null) {
            ThreadPool.runOnUiThread { listener?.onUserInfo(null) }
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // seconds since the cached user was last stored
        val during = (currentTimeMillis - user.time) / 1000
        // The elvis binds before the comparison. For example, with updateCacheTime 600, a user
        // stored 300 s ago is returned as is, while one stored 900 s ago is fetched again. A null
        // value falls back to 600.
        if (during < config?.updateCacheTime() ?: 600L) {
            ThreadPool.runOnUiThread { listener?.onUserInfo(user) }
            return
        }
        ThreadPool.postRunnableToThread {
            val newIMUser = config?.updateCache(user.uid)
            // An id of 0 counts as no stored row, so the fetched user keeps its own id.
            if (user.id != 0L && newIMUser != null) {
                newIMUser.id = user.id
            }
            newIMUser?.toExtra()
            IMUserDbManager.get().insertOrReplace(newIMUser)
            ThreadPool.runOnUiThread { listener?.onUserInfo(newIMUser) }
        }
    }

    private fun updateUserByNet(id: String?, listener: UserInfoListener?) {
        if (config == null || id.isNullOrEmpty()) {
            ThreadPool.runOnUiThread { listener?.onUserInfo(null) }
            return
        }
        ThreadPool.postRunnableToThread {
            val newIMUser = config?.updateCache(id)
            // The database is queried inside the worker so the fetched user takes the id of any
            // row already stored for that id.
            val queryIMUser = IMUserDbManager.get().queryUser(id)
            if (queryIMUser != null && newIMUser != null) {
                newIMUser.id = queryIMUser.id
            }
            newIMUser?.toExtra()
            IMUserDbManager.get().insertOrReplace(newIMUser)
            ThreadPool.runOnUiThread { listener?.onUserInfo(newIMUser) }
        }
    }

}
