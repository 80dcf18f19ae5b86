/*
 * Renders one header row above a conversation list; SingleLayoutHelper makes it a single block in
 * the virtual layout. The row links to the like screen and to a chat with the official account,
 * whose ID comes from the constructor. updateOfficial stores the latest official conversation and
 * triggers a rebind. onBindItemView then fills the preview, time and unread badge from that stored
 * value, but only once it is non-null.
 */
package com.cb.bakimkit.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cb.bakimkit.R
import com.cb.bakimkit.ui.ChattingActivity
import com.cb.bakimkit.ui.LikeActivity
import com.cb.rtm.im.entity.Conversation
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.utils.AppUtil
import com.library.common.utils.TimeUtil
import com.makeramen.roundedimageview.RoundedImageView

/**
 * @Des: 会话列表头部
 */
class ConversationHeaderAdapter(
        context: Context, // 官方ID
        val official: String?
) : BaseVLayoutAdapter<Conversation>(context) {

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun getLayoutId(viewType: Int): Int =  R.layout.item_conversation_header

    //官方消息
    private var officialConversation: Conversation? = null

    fun updateOfficial(official: Conversation) {
        officialConversation = official
        // Rebinds the whole item range reported by the base class, so the header shows the newly
        // stored conversation.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val likeLayout: ViewGroup? = holder?.getView<ConstraintLayout>(R.id.like_layout)
        val officeLayout: ViewGroup? = holder?.getView<ConstraintLayout>(R.id.office_layout)
        val msgTv = holder?.getView<TextView>(R.id.tv_message)
        val officialCount = holder?.getView<TextView>(R.id.tv_new_count)
        val timeTv = holder?.getView<TextView>(R.id.tv_time)
        val officeImg = holder?.getView<RoundedImageView>(R.id.office_img)
        likeLayout?.setOnClickListener {
            val intent = Intent(mContext, LikeActivity::class.java)
            mContext.startActivity(intent)
        }
        officeLayout?.setOnClickListener {
            // Starts the chat with the view's own context and the constructor's official ID.
            ChattingActivity.startChatAct(it.context, official)
        }
        officeImg?.setImageDrawable(AppUtil.getAppIcon(mContext))
        // Until updateOfficial has been called, these text views keep whatever the layout or an
        // earlier bind put in them.
        officialConversation?.let { o ->
            msgTv?.text = o.last_message
            timeTv?.text = TimeUtil.getMdHMTime(o.time_stamp)
            // INVISIBLE rather than GONE keeps the badge's space, so neighbouring views do not
            // shift when the count drops to zero.
            officialCount?.visibility = if (o.unread_count > 0) View.VISIBLE else View.INVISIBLE
            // Counts above 99 are capped for display: 150 shows "99+", while 99 shows "99".
            officialCount?.text = if (o.unread_count > 99) "99+" else o.unread_count.toString()
        }
    }
}
