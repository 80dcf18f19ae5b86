/*
 * Shows a list of conversations that refreshes in two ways: whole-list reloads from the presenter
 * and single-row pushes. A reload, started by pull-to-refresh, the empty-view tap or refresh(),
 * ends in onIntimacyConversationList, which replaces every row. The push and delete callbacks edit
 * individual rows instead. Every path that changes rows ends in updateState, so the empty view and
 * the parent's count always follow the adapter's item count. initView creates the adapter and
 * starts the first load, and initData attaches row click handling to that adapter.
 */
package com.cb.bakimkit.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.bakimkit.R
import com.cb.bakimkit.adapter.ConversationAdapter
import com.cb.bakimkit.databinding.FragmentFriendConversationBinding
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.im.view.IFriendConversationView
import com.cb.report.Analytics
import com.cb.rtm.im.entity.Conversation
import com.library.common.structure.BaseFragment2
import com.library.common.user.ConfigCenter

/**
 * The "super" page of the messages tab: conversations whose intimacy reaches the super level,
 * loaded with type "super". It shares the friend page's layout and keeps the parent
 * MessageFragment's title count (index 2) in step with its rows.
 */
class SuperFragment : BaseFragment2<FriendConversationPresenter, IFriendConversationView>(), IFriendConversationView {

    /**
     * Stays null if initViewBinding received no view. Every later access is a safe call, so the UI
     * updates then silently do nothing.
     */
    private var viewBinding: FragmentFriendConversationBinding? = null
    private var adapter: ConversationAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_friend_conversation

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentFriendConversationBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding?.refreshLayout?.setOnRefreshListener {
            presenter?.getIntimacyValueByType("super")
        }
        // The empty view restarts loading through the refresh layout rather than calling the
        // presenter directly, so retries use the same "super" request as pull-to-refresh.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
        }
        // Load-more is off because each response replaces the whole list; there is no paging.
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        viewBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // The adapter is created only while a context is attached. It is given the office account
        // id.
        adapter = context?.let { ConversationAdapter(it, ConfigCenter.get().getOfficeAccount()) }
        viewBinding?.recyclerView?.adapter = adapter
        // Starts the first load as soon as the views are set up.
        viewBinding?.refreshLayout?.autoRefresh()
    }

    override fun initData() {
        // Relies on initView having created the adapter. If adapter is null here, no click
        // listener is set and row taps do nothing.
        adapter?.setItemClickListener(object : ConversationAdapter.OnItemClickListener {
            override fun onItemClickListener(conversation: Conversation) {
                // The row whose channel_id is "999" opens the stranger box. Every other row,
                // including one with a null channel_id, opens a chat with its peer_id.
                if (!conversation.channel_id.equals("999")) {
                    context?.let { ChattingActivity.startChatAct(it, conversation.peer_id) }
                } else {
                    context?.startActivity(Intent(context, StrangerActivity::class.java))
                }
                // The click is tracked after either navigation. The source page is
                // "im_list_page_super" and the anchor is the row's peer_id.
                Analytics.track(
                    "click_msg", mutableMapOf(
                        "source_page" to "im_list_page_super",
                        "anchor_id" to conversation.peer_id
                    )
                )
            }
        })
    }

    override fun createPresenter(): FriendConversationPresenter? {
        return initPresenter(FriendConversationPresenter::class.java)
    }

    /**
     * Asks the presenter for the same list without starting the refresh layout's animation. The
     * result still arrives through onIntimacyConversationList.
     */
    fun refresh() {
        presenter?.getIntimacyValueByType("super")
    }

    override fun onIntimacyConversationList(conversationList: MutableList<Conversation>?) {
        // The refresh indicator is stopped first, so it ends even when the result is empty. A null
        // or empty list leaves the adapter cleared.
        viewBinding?.refreshLayout?.finishRefresh()
        adapter?.clear()
        if (!conversationList.isNullOrEmpty()) {
            adapter?.addConversationList(conversationList)
        }
        updateState()
    }

    /** A push that crosses the super level adds (or, when blocked, removes) its row here. */
    override fun onReceiveIntimacySuperConversation(conversation: Conversation) {
        // Pushes about the office account are dropped, so it never appears in this list.
        if (conversation.peer_id == ConfigCenter.get().getOfficeAccount()) return
        if (conversation.isBlock) {
            adapter?.removeConversationByUserId(conversation.peer_id)
        } else {
            adapter?.addConversation(conversation)
        }
        updateState()
    }

    /**
     * Friend-level pushes do not change this list.
     */
    override fun onReceiveIntimacyFriendsConversation(conversation: Conversation) {
    }

    override fun onConversationDelete(conversations: MutableList<Conversation>?) {
        adapter?.removeConversation(conversations)
        updateState()
    }

    /**
     * The count comes from the adapter, or 0 if there is no adapter. For example, 3 rows hide the
     * empty view and pass 3 to the parent, while 0 rows show the empty view and pass 0.
     */
    private fun updateState() {
        val count = adapter?.itemCount ?: 0
        // The count is passed on only when the parent fragment is a MessageFragment. Under any
        // other parent, just the empty view is updated.
        viewBinding?.multipleView?.visibility = if (count <= 0) View.VISIBLE else View.GONE
        (parentFragment as? MessageFragment)?.updateSuperUserNum(count)
    }
}
