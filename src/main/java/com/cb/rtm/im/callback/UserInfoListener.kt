/*
 * Receives one user's info, which may be null.
 */
package com.cb.rtm.im.callback

import com.cb.rtm.im.entity.IMUser

interface UserInfoListener {

    fun onUserInfo(user: IMUser?)
}
