/*
 * Exposes the current user's conversations to observers as LiveData. It provides a full list on
 * request, and after start registers the presenter as a conversation observer, it also publishes
 * single changed conversations and deleted batches as they arrive. It also prunes conversations
 * older than seven days with peers whose cached intimacy value is below 1, and keeps the official
 * account.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import com.cb.rtm.im.IMCore.getService
import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.listener.ConversationListener
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.library.common.ConfigHelper
import com.library.common.handler.ThreadPool
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.ConfigCenter
import com.library.common.user.UserManager

class RecentConversationPresenter : BaseNoUIPresenter(), ConversationListener {

    /**
     * Each LiveData is created on first access, and the list values can be null when the service
     * returns none.
     */
    val conversationListData: MutableLiveData<List<Conversation>?> by lazy {
        MutableLiveData()
    }
    val conversationChangeData: MutableLiveData<Conversation?> by lazy {
        MutableLiveData()
    }
    val deletedConversationData: MutableLiveData<List<Conversation>?> by lazy {
        MutableLiveData()
    }

    override fun onDetach() {
        getService(MsgServiceObserver::class.java).observerConversationChange(this, false)
    }

    override fun start() {
        getService(MsgServiceObserver::class.java).observerConversationChange(this, true)
    }


    override fun onConversationChange(conversation: Conversation) {
        // The official account is never shown as blocked or as a stranger; the flags are reset and
        // saved before the conversation is published.
        if (conversation.peer_id == ConfigHelper.getInstance().officialAccount) {
            conversation.isBlock = false
            conversation.isStranger = false
            getService(ConversationService::class.java).updateConversation(conversation)
        }
        // Posting to the UI thread lets this callback arrive on any thread.
        ThreadPool.runOnUiThread {
            conversationChangeData.value = conversation
        }

    }

    override fun onConversationDelete(conversationList: List<Conversation>) {
      // This uses setValue directly, so this path has to run on the main thread.
      deletedConversationData.value = conversationList
    }

    fun getRecentConversation() {
        val peerId = UserManager.instance().uid
        // Without a logged-in uid, no query is made and the LiveData keeps its last value.
        if (peerId.isNullOrEmpty()) {
            return
        }
        val imService = getService(ConversationService::class.java)
        imService.getAllConversation(peerId, object : ConversationListCallback {
            override fun onConversationList(dataList: List<Conversation>?) {
                conversationListData.value = dataList
            }
        })
    }

    /**
     * 清空大于等于7天且亲密度小于1的联系人
     */
    fun clearConversationThan7() {
        val imService = getService(ConversationService::class.java)
        val uid = UserManager.instance().uid
        imService.getAllConversation(uid, object : ConversationListCallback {
            override fun onConversationList(dataList: List<Conversation>?) {
                // The value from getOfficeAccount is compared with peer_id below, so the
                // conversation with that account is never deleted.
                val targetTimeStamp = ConfigCenter.get().getOfficeAccount()
                val currentTime = System.currentTimeMillis()
                // Seven days is 604,800,000 ms, and because currentTime is a Long, the cutoff is a
                // Long.
                val thresholdTimeStamp = currentTime-7*24*60*60*1000
                val mutableList = dataList?.filter { conversation ->
                    val imUser = getService(UserService::class.java).getUser(conversation.peer_id)
                    // A cached user without the key counts as 0 and can be deleted. An uncached
                    // user gives null and is kept, because null is not an Int.
                    val intimateValue = if (imUser != null) {
                        imUser.extraMap["intimateValue"] ?: 0
                    } else {
                        null
                    }

                    (conversation.time_stamp <= thresholdTimeStamp) && !targetTimeStamp.equals(conversation.peer_id) && intimateValue is Int && intimateValue < 1
                }?.toMutableList()
                // The filtered list, which can be empty or null, is passed straight to
                // deleteConversations.
                getService(ConversationService::class.java).deleteConversations(mutableList)

            }
        })
    }
}
