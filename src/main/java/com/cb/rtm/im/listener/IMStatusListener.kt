/*
 * Callbacks for session status: kicked offline, and token renewal.
 */
package com.cb.rtm.im.listener

interface IMStatusListener {

    // 用户被踢下线
    fun kickOut()

    fun renewToken()
}
