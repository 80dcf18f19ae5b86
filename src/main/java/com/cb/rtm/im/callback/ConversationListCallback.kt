/*
 * Hands a loaded list of conversations, or null, back to the caller.
 */
package com.cb.rtm.im.callback

import com.cb.rtm.im.entity.Conversation

interface ConversationListCallback {

    fun onConversationList(data:List<Conversation>?)
}
