/*
 * Callback contract: one conversation changed, or a batch of conversations deleted.
 */
package com.cb.rtm.im.listener

import com.cb.rtm.im.entity.Conversation

interface ConversationListener {

    fun onConversationChange(conversation: Conversation)

    fun onConversationDelete(list: List<Conversation>)
}
