/*
 * Shows the recent-conversation list under an ad banner and a prompt to turn on notifications. A
 * vlayout DelegateAdapter stacks a header row for the official account above the main conversation
 * list. The base class delivers data through getRecentConversation and the change, remove and
 * delete callbacks. Each callback keeps the official account in the header, drops blocked peers
 * and folds strangers into one "999" row. It then refreshes the empty view and sends the main
 * list's item count to a parent MessageFragment.
 */
package com.cb.bakimkit.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.bakimkit.R
import com.cb.bakimkit.adapter.BannerMsgAdAdapter
import com.cb.bakimkit.adapter.ConversationAdapter
import com.cb.bakimkit.adapter.ConversationHeaderAdapter
import com.cb.bakimkit.databinding.FragmentJoganConversationBinding
import com.cb.bakimkit.dialog.ClearConversationDialog
import com.cb.bakimkit.dialog.MessageMoreFuncDialog
import com.cb.im.NotificationUtils
import com.cb.im.RecentConversationFragment
import com.cb.report.Analytics
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.service.ConversationService
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.ConfigCenter
import com.library.common.user.StatusManager
import com.library.common.user.UserManager
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.AdsData
import com.net.httpworker.model.CommonModel

class ConversationFragment : RecentConversationFragment() {

    /**
     * Null until initViewBinding gets a view; every use goes through safe calls, so UI updates are
     * skipped while it is null.
     */
    private var viewBinding: FragmentJoganConversationBinding? = null
    /**
     * Lazy, so the model is built with this fragment's lifecycle only when getAds first runs.
     */
    private val commonModel by lazy { CommonModel(lifecycle) }
    private var conversationAdapter: ConversationAdapter? = null
    private var conversationHeaderAdapter: ConversationHeaderAdapter? = null
    private var bannerAdapter: BannerMsgAdAdapter? = null
    /**
     * Holds the header adapter and then the conversation adapter; its itemCount covers both, while
     * parent counts use conversationAdapter alone.
     */
    private var delegateAdapter: DelegateAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_jogan_conversation
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentJoganConversationBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewBinding?.banner?.setIndicator(viewBinding?.circleIndicater, false)
        viewBinding?.circleIndicater?.indicatorConfig?.setSelectedWidth(
            UIUtils.dip2px(context, 20f)
        )
        viewBinding?.banner?.addBannerLifecycleObserver(this)
        // Configures the empty-state view with no button, an icon and a text; showOrHideNullLayout
        // decides when it is visible.
        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setNoticeText(R.string.no_content)
        viewBinding?.btnOpenNotification?.setOnClickListener {
            NotificationUtils.instance.openNotificationSettingLayout(it?.context)
        }
        viewBinding?.btnClose?.setOnClickListener {
            // The saved close time is what todayCloseNotify reads in checkNotification, so the
            // prompt stays hidden on later resumes.
            StatusManager.get().saveCloseNotifyTime()
            viewBinding?.openNotificationLayout?.visibility = View.GONE
        }
        // Starts with an empty list that getAds fills; without a context the adapter stays null
        // and the banner gets no adapter.
        bannerAdapter = context?.let { BannerMsgAdAdapter(ArrayList<AdsBean>(), it) }
        viewBinding?.banner?.setAdapter(bannerAdapter)
    }

    override fun initData() {
        super.initData()
        // The same layout manager must go to the RecyclerView and to the DelegateAdapter, because
        // vlayout lays out the sub-adapters through it.
        val layoutManager = context?.let { VirtualLayoutManager(it) }
        viewBinding?.recyclerView?.layoutManager = layoutManager
        conversationAdapter = context?.let { ConversationAdapter(it, officeAccount()) }
        conversationHeaderAdapter = context?.let { ConversationHeaderAdapter(it, officeAccount()) }
        delegateAdapter = DelegateAdapter(layoutManager)
        // The order in this list sets the screen order, so the official header sits above the
        // conversations.
        delegateAdapter?.setAdapters(
            listOf(
                conversationHeaderAdapter,
                conversationAdapter
            )
        )
        viewBinding?.recyclerView?.adapter = delegateAdapter
        // A blank Conversation gives the header one row before any official conversation arrives
        // through updateOfficial.
        conversationHeaderAdapter?.add(Conversation())
        getAds()
        refreshRecentConversation()
        conversationAdapter?.setItemClickListener(object :
            ConversationAdapter.OnItemClickListener {
            override fun onItemClickListener(conversation: Conversation) {
                // "999" marks the combined stranger row built by strangerRow; it opens
                // StrangerActivity instead of a chat with one peer.
                if (conversation.channel_id != "999") {
                    context?.let { ChattingActivity.startChatAct(it, conversation.peer_id) }
                } else {
                    var intent = Intent(getContext(), StrangerActivity::class.java)
                    getContext()?.startActivity(intent)
                }
                // For the "999" row, anchor_id is the peer_id of the newest stranger, since
                // strangerRow copies it.
                val map = LinkedHashMap<String, Any>()
                map["source_page"] = "im_list_page_all"
                map["anchor_id"]= conversation.peer_id
                Analytics.track("click_msg", map)
            }
        })
    }

    override fun getRecentConversation(recentList: List<Conversation?>?) {
        // The raw list goes through the blocked, official and stranger filtering before the
        // adapter count is reported.
        handleStrangerAndOffice(recentList as MutableList<Conversation>?)
        conversationAdapter?.let {
            updateParentUserNum(it.itemCount)
        }
    }

    /**
     * Blocked conversations are removed, the official account's conversation updates only the
     * header, strangers' conversations update the "999" row, and all others are merged into the list.
     */
    override fun onConversationChange(conversation: Conversation) {
        if (conversation.isBlock) {
            removeConversation(conversation.peer_id)
        } else {
            if (conversation.peer_id == officeAccount()) {
                conversationHeaderAdapter?.updateOfficial(conversation)
            } else if (!conversation.isStranger) {
                receiveConversation(conversation)
            }
        }
        // The stranger row is rebuilt from the full conversation list after every change, so it
        // also reflects strangers that changed above.
        handlerStranger()
        conversationAdapter?.let {
            updateParentUserNum(it.itemCount)
        }
    }

    override fun onConversationRemove(peerId: String?) {
        removeConversation(peerId)
        conversationAdapter?.let {
            updateParentUserNum(it.itemCount)
        }
    }

    override fun onDeleteConversation(deleteList: List<Conversation?>?) {
        // Nulls are dropped; a null list is passed through as null.
        conversationAdapter?.removeConversation(deleteList?.filterNotNull())
        handlerStranger()
        conversationAdapter?.let {
            updateParentUserNum(it.itemCount)
        }
    }

    override fun onResume() {
        super.onResume()
        checkNotification()
        val map = LinkedHashMap<String, Any>()
        map["list_name"] = "all"
        Analytics.track("im_list_page", map)
    }

    override fun onPause() {
        super.onPause()
        // Clears old conversations on every pause, but only when the auto-clear setting is on.
        autoClearConversationThan7()
        val map = LinkedHashMap<String, Any>()
        map["stay_duration"] = getStayDuration()
        map["list_name"] = "all"
        Analytics.track("left_im_list_page", map)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The official account's conversation is forced unblocked and non-stranger, written back
     * through ConversationService, shown in the header, and kept out of the main list. Blocked
     * conversations are also dropped from the list, and strangers' conversations are held in one
     * "999" row.
     */
    private fun handleStrangerAndOffice(data: MutableList<Conversation>?) {
        Log.i("RecentPresenter", "handleStrangerAndOffice size:" + data?.size)
        val officeAccount = officeAccount()
        var officialConversation: Conversation? = null
        // If several entries carry the official peer_id, the last one becomes
        // officialConversation.
        data?.forEach {
            if (it.peer_id == officeAccount) {
                it.isBlock = false
                it.isStranger = false
                officialConversation = it
            }
        }
        // Runs even when no official conversation was found, in which case it passes null.
        IMCore.getService(ConversationService::class.java).updateConversation(officialConversation)
        officialConversation?.let {
            conversationHeaderAdapter?.updateOfficial(it)
        }
        // Example: blocked A, official O, B at time 5, strangers S1 at 3 and S2 at 8 leave [B, S1,
        // S2]. If S1 and S2 are in the stranger box and marked isStranger, the result below is
        // [999 at 8, B at 5].
        val list = data?.filter { !it.isBlock }?.filter { it.peer_id != officeAccount }?.toMutableList()
            ?: ArrayList()
        // Without any stranger the list keeps its incoming order, because the sort runs only
        // inside this block.
        strangerRow(list)?.let { row ->
            list.removeAll { it.isStranger }
            list.add(row)
            list.sortByDescending { it.time_stamp }
        }
        Log.i("RecentPresenter", "handleStrangerAndOffice size:" + list.size)
        Log.i("RecentPresenter", "handleStrangerAndOffice thread:" + Thread.currentThread())
        receiveConversationList(list)
    }

    private fun handlerStranger() {
        val service: ConversationService = IMCore.getService(ConversationService::class.java)
        service.getAllConversation(UserManager.instance().uid, object : ConversationListCallback {
            override fun onConversationList(data: List<Conversation>?) {
                strangerRow(data)?.let { receiveConversation(it) }
                    ?: conversationAdapter?.removeConversation(listOf(Conversation().apply { channel_id = "999" }))
                // This count is sent from the callback, after the row has been added or removed.
                conversationAdapter?.let { updateParentUserNum(it.itemCount) }
            }
        })
    }

    /**
     * The "999" row that stands for the strangers' conversations (those StrangerActivity lists):
     * the newest one's message and time with the unread count of them all; null without any.
     */
    private fun strangerRow(data: List<Conversation>?): Conversation? {
        val office = officeAccount()
        val strangers = data.orEmpty().filter { StrangerActivity.inBox(it, office) }
        // Example: strangers at time 3 with 2 unread and time 8 with 1 unread give a row with the
        // time-8 message and 3 unread.
        val newest = strangers.maxByOrNull { it.time_stamp } ?: return null
        return Conversation(null, "999", newest.peer_id, newest.peer_name, newest.user_id,
            strangers.sumOf { it.unread_count }, newest.message_type, newest.time_stamp, newest.extra,
            newest.last_message, false, true)
    }

    private fun getAds() {
        commonModel.getAd(4, object : BaseObserver<AdsData?>() {
            public override fun onSuccess(data: BaseResponse<AdsData?>?) {
                // The banner container is hidden first and shown again only when the response has
                // banner ads.
                viewBinding?.rlBanner?.visibility = View.GONE
                val adsBeans = data?.data?.msgBannerAds
                if (adsBeans.isNullOrEmpty()) {
                    viewBinding?.banner?.visibility = View.GONE
                } else {
                    viewBinding?.rlBanner?.visibility = View.VISIBLE
                    viewBinding?.banner?.visibility = View.VISIBLE
                    // The adapter gets the new ad list only when it is non-empty, so an empty
                    // reply keeps the old items.
                    bannerAdapter?.updateList(adsBeans)
                }
            }

            // A failed request leaves the banner views as they were.
            public override fun onFailure(e: Throwable?) {

            }
        })
    }

    private fun checkNotification() {
        // The prompt shows only when system notifications are off and the user has not closed it
        // today.
        viewBinding?.openNotificationLayout?.visibility =
            if (!NotificationUtils.instance
                    .isOpenNotification() && !StatusManager.get().todayCloseNotify()
            ) View.VISIBLE else View.GONE
    }

    private fun receiveConversationList(conversationList: MutableList<Conversation>?) {
        Log.i("RecentPresenter", "receiveConversationList thread:" + Thread.currentThread() + " start")
        conversationList?.let {
            // An empty list adds nothing and leaves the adapter's current rows in place; only the
            // empty view is rechecked.
            if (it.isNotEmpty() && conversationAdapter != null) {
                conversationAdapter?.addConversationList(it)
                showOrHideNullLayout()
                Log.i("RecentPresenter", "receiveConversationList thread:" + Thread.currentThread() + " end")
            } else {
                showOrHideNullLayout()
            }
        } ?: run {
            showOrHideNullLayout()
        }
    }

    private fun receiveConversation(conversation: Conversation?) {
        conversation?.let {
            conversationAdapter?.let { adapter ->
                adapter.addConversation(it)
                showOrHideNullLayout()
            }
        }
    }

    private fun showOrHideNullLayout() {
        viewBinding?.multipleView?.visibility =
            if (delegateAdapter?.let { it.itemCount <= 0 } == true) View.VISIBLE else View.GONE
    }

    fun removeConversation(peerId: String?) {
        // A null peerId removes nothing but still rechecks the empty view.
        peerId?.let { conversationAdapter?.removeConversationByUserId(it) }
        showOrHideNullLayout()
    }

    fun showMoreDialog() {
        val moreFuncDialog = MessageMoreFuncDialog()
        moreFuncDialog.setOptionClickListener(object :
            MessageMoreFuncDialog.MessageOptionClickListener {
            override fun onClearHistory(view: View) {
                // 清理会话
                showClearConversationDialog()
            }
        })
        moreFuncDialog.showDialog(context, null)
    }

    private fun showClearConversationDialog() {
        val clearConversationDialog = ClearConversationDialog()
        // Confirming runs the same deleteThan7DayConversation that autoClearConversationThan7 uses
        // on pause.
        clearConversationDialog.setConfirm({
            deleteThan7DayConversation()
        })
        clearConversationDialog.showDialog(context,null)
    }

    private fun autoClearConversationThan7() {
        if (StatusManager.get().hasAutoClearConversation())
            deleteThan7DayConversation()
    }

    private fun officeAccount(): String {
        // Read on every call, so each filter and adapter gets the current configured value.
        return ConfigCenter.get().getOfficeAccount()
    }

    private fun updateParentUserNum(num: Int) {
        val parentFragment = parentFragment
        // Any other parent gets no count update.
        if (parentFragment is MessageFragment) {
            parentFragment.updateAllUserNum(num)
        }
    }
}
