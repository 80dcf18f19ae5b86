package com.cb.push.listener

/**
 * 谷歌Push监听
 */
interface FirebasePushToken {

    /**
     * 更新Token
     *
     * @param token Token
     */
    fun onFirebaseToken(token: String?)

}
