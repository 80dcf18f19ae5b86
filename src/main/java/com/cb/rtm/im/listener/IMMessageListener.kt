/*
 * Callback contract that is handed each received IMMessage through onReceiveMsg.
 */
package com.cb.rtm.im.listener

import com.cb.rtm.im.entity.IMMessage

/**
 * 消息监听
 */
interface IMMessageListener {

    fun onReceiveMsg(message: IMMessage)


}
