/*
 * Splits the user's conversations by intimacy value for a friend view. It loads contacts of a
 * requested intimacy category from the server and caches each contact's value on the IM user
 * record. It then fetches the matching conversations for the view. While started, it listens for
 * live conversation changes and block-state events, and routes each changed conversation to the
 * friends list or the super list by the cached value. start and onDetach register and unregister
 * the event bus and the conversation observer, so they are meant to be called as a pair.
 */
package com.cb.im.presenter

import com.cb.im.view.IFriendConversationView
import com.cb.rtm.im.IMCore.getService
import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.callback.UserInfoListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.listener.ConversationListener
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.IntimacyUser
import com.net.httpworker.repository.UserRepo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendConversationPresenter : BaseUIPresenter<IFriendConversationView>(),ConversationListener{

    override fun onDetach() {
        // Undoes both registrations made in start; passing false removes this presenter as a
        // conversation observer.
        unRegisterEventBus()
        getService(MsgServiceObserver::class.java).observerConversationChange(this, false)
    }

    override fun start() {
        registerEventBus()
        getService(MsgServiceObserver::class.java).observerConversationChange(this, true)
    }


    override fun onConversationChange(conversation: Conversation) {
        receiveConversation(conversation)
    }

    override fun onConversationDelete(conversationList: List<Conversation>) {
        // Deletions go to the view as they are, without the intimacy split that is applied to
        // changed conversations.
        getView()?.onConversationDelete(conversationList.toMutableList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (null == event) {
            return
        }
        // 拉黑状态变更
        if (event.eventId == 9015) {
            // Event 9015 is expected to carry a Block as its first param, and the conversation
            // looked up is the current user's conversation with that peer.
            val block = event.params[0] as Block
            val conversation = getService(
                ConversationService::class.java).getConversation(
                UserManager.instance().uid, block.uid)
            if (conversation != null) {
                conversation.isBlock = block.block
            }
            // Blocking also sets the unread count to zero, while unblocking leaves the stored
            // count as it is.
            if (block.block) {
                if (null != conversation) {
                    conversation.unread_count = 0
                }
            }
            getService(ConversationService::class.java).updateConversation(conversation)
            // The updated conversation is then routed through the same intimacy split as live
            // changes.
            if (conversation != null) {
                onConversationChange(conversation)
            }
        }
    }


    /**
     * 按亲密度筛选类别获取联系人，并查询对应的会话
     */
    fun getIntimacyValueByType(requestType: String) {
        UserRepo.getIntimacyUser(requestType,object:BaseObserver<IntimacyUser?>(){
            override fun onSuccess(data: BaseResponse<IntimacyUser?>?) {
                // A missing response or missing body becomes null, which getIntimacyConversation
                // handles the same way as an empty list.
                getIntimacyConversation(data?.data?.list.takeIf { data!=null && data.data!=null})
            }

            override fun onFailure(e: Throwable?) {
                getIntimacyConversation(null)
            }
        })
    }
    /**
     * 缓存亲密度并查询这些用户的会话
     */
    private fun getIntimacyConversation(IntimacyList:List<IntimacyUser>?){
        // Null or empty input, including the result of a failed request, is reported to the view
        // as a null list.
        if (IntimacyList.isNullOrEmpty()) {
            getView()?.onIntimacyConversationList(null)
            return
        }

        // The value is stored under intimateValue only for users already held by UserService;
        // receiveConversation and RecentConversationPresenter read that key later.
        for (intimacyValue in IntimacyList) {
            val user = getService(UserService::class.java).getUser(intimacyValue.anchor_id)
            if (user != null) {
                user.extraMap["intimateValue"] = intimacyValue.intimate_value
                getService(UserService::class.java).setUser(user)
            }
        }
        // Every anchor id is queried, even ids with no cached user.
        getService(ConversationService::class.java)
            .getConversationInPeerIds(UserManager.instance().uid,
                IntimacyList.map { it.anchor_id }.toMutableList(),
                object : ConversationListCallback {
                    override fun onConversationList(dataList: List<Conversation>?) {
                        getView()?.onIntimacyConversationList(dataList?.toMutableList())
                    }
                })
    }

    private fun receiveConversation(conversation: Conversation) {
        getService(
            UserService::class.java).getUserInfo(conversation.peer_id,
            object :
                UserInfoListener {
                override fun onUserInfo(user: IMUser?) {
                    // A missing user or value counts as 0. For example, 50 goes to friends, 100 or
                    // 150 goes to super, and 0 reaches neither list.
                    val intimateValue = user?.extraMap?.get("intimateValue") as Int? ?: 0
                    if (intimateValue in 1..99) {
                        getView()?.onReceiveIntimacyFriendsConversation(conversation)
                    } else if (intimateValue >= 100) {
                        getView()?.onReceiveIntimacySuperConversation(conversation)
                    }
                }
            })
    }
}
