/*
 * Receives the intimacy conversation list, single super or friends conversations as they arrive,
 * and conversations removed by a delete.
 */
package com.cb.im.view

import com.cb.rtm.im.entity.Conversation
import com.library.common.structure.IBaseView

interface IFriendConversationView : IBaseView {

    fun onIntimacyConversationList(data: MutableList<Conversation>?)

    fun onReceiveIntimacySuperConversation(conversation: Conversation)

    fun onReceiveIntimacyFriendsConversation(conversation: Conversation)

    //删除会话
    fun onConversationDelete(delList: MutableList<Conversation>?)


}
