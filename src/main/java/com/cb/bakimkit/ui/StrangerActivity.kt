package com.cb.bakimkit.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.bakimkit.R
import com.cb.bakimkit.adapter.StrangerAdapter
import com.cb.bakimkit.databinding.ActivityStrangerBinding
import com.cb.base.BaseActivity
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.service.ConversationService
import com.library.common.structure.BaseUIPresenter
import com.library.common.structure.IBaseView
import com.library.common.user.ConfigCenter
import com.library.common.user.UserManager

/**
 * The stranger box, opened from the "999" row of the conversation lists: the conversations still
 * marked as strangers (not blocked, not the office account), newest first. The top button clears
 * their unread counts.
 */
class StrangerActivity : BaseActivity<BaseUIPresenter<IBaseView>, IBaseView>() {

    companion object {
        /** Whether the box lists the conversation: a stranger's, not blocked, not the office account's. */
        fun inBox(conversation: Conversation, office: String?): Boolean =
            conversation.isStranger && !conversation.isBlock && conversation.peer_id != office
    }

    private var viewBinding: ActivityStrangerBinding? = null
    private var adapter: StrangerAdapter? = null

    override fun getLayoutResId(): Int = R.layout.activity_stranger

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        viewBinding = view?.let { ActivityStrangerBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter = StrangerAdapter(this)
        viewBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        viewBinding?.recyclerView?.adapter = adapter
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.clearUnreadMsgBtn?.setOnClickListener {
            val service = IMCore.getService(ConversationService::class.java)
            adapter?.getList()?.forEach { service.clearUnReadCountByPeer(it.peer_id) }
            loadStrangers()
        }
    }

    override fun initData() {
        loadStrangers()
    }

    // Reading or answering a stranger changes the box, so it loads again on each return.
    override fun onRestart() {
        super.onRestart()
        loadStrangers()
    }

    private fun loadStrangers() {
        val office = ConfigCenter.get().getOfficeAccount()
        IMCore.getService(ConversationService::class.java)
            .getAllConversation(UserManager.instance().uid, object : ConversationListCallback {
                override fun onConversationList(data: List<Conversation>?) {
                    val strangers = data.orEmpty()
                        .filter { inBox(it, office) }
                        .sortedByDescending { it.time_stamp }
                    runOnUiThread {
                        adapter?.clear()
                        adapter?.addAll(strangers)
                        viewBinding?.multipleView?.visibility =
                            if (strangers.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            })
    }
}
