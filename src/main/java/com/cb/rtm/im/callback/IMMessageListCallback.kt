/*
 * Hands a loaded list of chat messages, or null, back to the caller.
 */
package com.cb.rtm.im.callback

import com.cb.rtm.im.entity.IMMessage

interface IMMessageListCallback {

    fun onMessageList(data:List<IMMessage>?)
}
