/*
 * Shows the friends conversation list. Pull-to-refresh, the empty view's retry and refresh() all
 * ask the presenter for the "friends" list, and the presenter answers through the
 * IFriendConversationView callbacks below. A full list replaces the adapter contents, while pushed
 * conversations and deletions edit the list in place. After each change the empty view is toggled
 * and the item count is passed to a parent MessageFragment. Taps open a chat or StrangerActivity
 * and are tracked.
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

class FriendFragment : BaseFragment2<FriendConversationPresenter, IFriendConversationView>(), IFriendConversationView {

    /**
     * Null until initViewBinding runs, so every use goes through safe calls.
     */
    private var viewBinding: FragmentFriendConversationBinding? = null
    /**
     * Created in initView only when a context exists; initData attaches its click listener only if
     * the adapter already exists.
     */
    private var adapter: ConversationAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_friend_conversation
    }

    override fun initViewBinding(view: View?) {

        viewBinding = view?.let { FragmentFriendConversationBinding.bind(it) }

    }

    override fun initView(savedInstanceState: Bundle?) {

        // Both the pull gesture and autoRefresh() end up here, and onIntimacyConversationList
        // calls finishRefresh to stop the spinner.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            presenter?.getIntimacyValueByType("friends")
        }
        // Retry from the empty view goes through the same refresh path instead of calling the
        // presenter directly.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
        }
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        val linearLayoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.layoutManager = linearLayoutManager
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // The office account id is given to the adapter, and the same id is filtered out of pushed
        // conversations in onReceiveIntimacyFriendsConversation.
        adapter = context?.let { ConversationAdapter(it, ConfigCenter.get().getOfficeAccount()) }
        viewBinding?.recyclerView?.adapter = adapter
        // Starts the first load as soon as the views are set up.
        viewBinding?.refreshLayout?.autoRefresh()
    }

    override fun initData() {
        adapter?.setItemClickListener(object : ConversationAdapter.OnItemClickListener {
            override fun onItemClickListener(conversation: Conversation) {

                // A channel_id of "999" opens StrangerActivity instead of a chat with peer_id, and
                // the click is tracked in either case.
                if (!conversation.channel_id.equals("999")){
                    context?.let { ChattingActivity.startChatAct(it, conversation.peer_id) }
                }else{
                    val intent = Intent(context, StrangerActivity::class.java)
                    context?.startActivity(intent)
                }
                Analytics.track(
                    "click_msg", mutableMapOf(
                        "source_page" to "im_list_page_friends",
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
     * Reloads by calling the presenter directly, so unlike autoRefresh() it does not start the
     * refresh spinner.
     */
    fun refresh() {
        presenter?.getIntimacyValueByType("friends")
    }

    override fun onResume() {
        super.onResume()
        Analytics.track(
            "im_list_page",
            mutableMapOf("list_name" to "friends")
        )
    }

    override fun onPause() {
        super.onPause()
        Analytics.track(
            "left_im_list_page",
            mutableMapOf("stay_duration" to stayDuration,"list_name" to "friends")
        )
    }


    override fun onReceiveIntimacySuperConversation(conversation: Conversation) {
    }

    override fun onIntimacyConversationList(conversationList: MutableList<Conversation>?) {
        // The spinner is stopped first so that it also ends when the result is null or empty.
        viewBinding?.refreshLayout?.finishRefresh()
        // A non-empty list replaces the adapter contents. A null or empty list clears the adapter,
        // reports 0 to the parent and shows the empty view.
        if (!conversationList.isNullOrEmpty() && adapter != null) {
            adapter?.clear()
            adapter?.addConversationList(conversationList)
            adapter?.let {
                showOrHideNullLayout(it.itemCount <= 0)
                updateParentUserNum(it.itemCount)
            }
        } else {
            adapter?.clear()
            updateParentUserNum(0)
            showOrHideNullLayout(true)
        }
    }

    override fun onReceiveIntimacyFriendsConversation(conversation: Conversation) {
        // Pushes for the office account are ignored, so they never change the list or the count.
        if (conversation.peer_id.equals(ConfigCenter.get().getOfficeAccount())) {
            return
        }

        // A blocked conversation is removed by peer id instead of being added, so blocking a
        // listed friend drops that friend from the list.
        if (conversation.isBlock) {
            adapter?.removeConversationByUserId(conversation.peer_id)
        } else {
            adapter?.addConversation(conversation)
        }

        adapter?.let {
            showOrHideNullLayout(it.itemCount <= 0)
            updateParentUserNum(it.itemCount)
        }
    }

    override fun onConversationDelete(conversations: MutableList<Conversation>?) {
        adapter?.removeConversation(conversations)
        adapter?.let {
            showOrHideNullLayout(it.itemCount <= 0)
            updateParentUserNum(it.itemCount)
        }
    }


    /**
     * Visibility changes only when it differs from the current state. Showing an empty view that
     * is already visible returns early, and so does hiding one that is already hidden or missing.
     */
    private fun showOrHideNullLayout(show: Boolean) {
        val emptyLayout = viewBinding?.multipleView
        if (show && emptyLayout != null && emptyLayout.visibility == View.VISIBLE) return
        if (!show && (emptyLayout == null || emptyLayout.visibility != View.VISIBLE)) return
        emptyLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only a MessageFragment parent receives the count; under any other parent this does nothing.
     */
    private fun updateParentUserNum(num: Int) {
        val parentFragment = parentFragment
        if (parentFragment is MessageFragment) {
            parentFragment.updateFriendUserNum(num)
        }
    }

}
