package com.cb.im

import android.os.Bundle

import androidx.lifecycle.Observer

import com.cb.im.presenter.RecentConversationPresenter
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.service.ConversationService
import com.event.bus.ZEvent
import com.library.common.structure.BaseFragment2
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.net.httpworker.entity.Block

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class RecentConversationFragment :
    BaseFragment2<RecentConversationPresenter, IBaseView>() {

    override fun initData() {
        // The list follows this fragment's lifecycle. The change and delete observers use
        // observeForever and are never removed here, so they keep calling back after the view is
        // gone.
        getPresenter()?.conversationListData?.observe(this, Observer { list ->
            getRecentConversation(list)
        })
        getPresenter()?.conversationChangeData?.observeForever(Observer { conversation ->
            conversation?.let { onConversationChange(it) }
        })
        getPresenter()?.deletedConversationData?.observeForever(Observer { deleted ->
            onDeleteConversation(deleted)
        })
    }

    override fun createPresenter(): RecentConversationPresenter? {
        return initPresenter(RecentConversationPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Needed for onReceiveZEvent to receive events.
        setNeedEventBus(true)
    }

    abstract fun getRecentConversation(list: List<Conversation?>?)

    abstract fun onConversationChange(conversation: Conversation)

    abstract fun onDeleteConversation(conversations: List<Conversation?>?)
    abstract fun onConversationRemove(peerId:String?)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) {
            return
        }
        when (event.eventId) {
            // block state of a user changed
            9015 -> {
                // The first param must be a Block, or the cast throws.
                val block = event.params[0] as Block
                val conversation = IMCore.getService(ConversationService::class.java)
                    .getConversation(UserManager.instance().getUid(), block.uid)
                // Blocking resets unread_count to 0. Unblocking leaves the count as it is, which
                // is 0 if it was blocked earlier.
                conversation?.isBlock = block.block
                if (block.block && conversation != null) {
                    conversation?.unread_count = 0
                }
                IMCore.getService(ConversationService::class.java)
                    .updateConversation(conversation)
                conversation?.let {
                    onConversationChange(conversation)
                }
            }
            else -> {}
        }
    }

    fun refreshRecentConversation() {
        getPresenter()?.getRecentConversation()
    }

    fun deleteThan7DayConversation() {
        getPresenter()?.clearConversationThan7()
    }

}
