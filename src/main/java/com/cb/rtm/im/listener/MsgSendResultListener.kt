/*
 * Callbacks tracking one outgoing IMMessage through sending, then success or failure with a code.
 */
package com.cb.rtm.im.listener

import com.cb.rtm.im.entity.IMMessage

interface MsgSendResultListener {

    // 正在发送
    fun onSending(message: IMMessage)

    // 发送成功
    fun onSendSuccess(message: IMMessage)

    // 发送失败
    fun onSendFailure(code: Int, error: String?, message: IMMessage)
}
