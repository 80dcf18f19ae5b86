/*
 * Shows conversations as rows with avatar, name, last message, time and an unread badge, opening
 * the chat on tap and a delete dialog on long press. Row text comes from mList, while name and
 * avatar are fetched per row through UserService. addConversation, getIndex and removeConversation
 * share one lock so that lookups and list edits run as one step. Rows are matched by channel_id
 * there, but by peer_id in remove(uid).
 */
package com.cb.bakimkit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cb.bakimkit.R
import com.cb.bakimkit.ui.ChattingActivity
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.UserInfoListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseRVAdapter
import com.library.common.base.BottomOptionDialog
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.library.common.user.ConfigCenter
import com.library.common.utils.TimeUtil

class StrangerAdapter(context: Context?) : BaseRVAdapter<Conversation>(context) {

    /**
     * One dialog instance serves every long press, and its click handler is replaced each time it
     * is shown.
     */
    private val bottomOptionDialog = BottomOptionDialog()

    override fun getLayoutId(viewType: Int): Int = R.layout.item_conversation_list

    /**
     * Built once at construction with a single option, so dialog index 0 means delete; with a null
     * context the array holds a null entry.
     */
    private val bundle =
        Bundle().apply { putStringArray("options", arrayOf(context?.getString(R.string.delete))) }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val ivAvatar = holder!!.getView<ImageView>(R.id.iv_avatar)
        val tvNewCount = holder.getView<TextView>(R.id.tv_new_count)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvMessage = holder.getView<TextView>(R.id.tv_message)

        val con = mList[position] ?: return
        // Name and avatar come from the listener callback, not from the conversation; a null user
        // sets the name to null and passes a null avatar to the loader.
        IMCore.getService(UserService::class.java).getUserInfo(con.peer_id, object : UserInfoListener {
            override fun onUserInfo(user: IMUser?) {
                ImageLoader.loadImgCenterCrop(mContext, user?.avatar, ivAvatar)
                tvName.text = user?.name
            }
        })
        tvMessage.text = con.last_message
        tvTime.text = TimeUtil.getMdHMTime(con.time_stamp)
        val unreadCount = con.unread_count
        // Counts of 99 and above show "99+", so 99 shows "99+" and 5 shows "5"; INVISIBLE rather
        // than GONE keeps the badge's space so the row does not shift.
        if (unreadCount > 0) {
            tvNewCount.visibility = View.VISIBLE
            tvNewCount.text = if (unreadCount >= 99) "99+" else "" + unreadCount
        } else {
            tvNewCount.visibility = View.INVISIBLE
        }
    }

    override fun onItemViewClick(position: Int, item: Conversation?) {
        item ?: return
        ChattingActivity.startChatAct(mContext, item.peer_id)
    }

    override fun onItemViewLongClick(position: Int, item: Conversation?) {
        item ?: return
        // A long press on the conversation whose peer_id equals the configured office account does
        // nothing, so that conversation cannot be deleted from here.
        if (ConfigCenter.get().getOfficeAccount() != item.peer_id) {
            showLongPressDialog(position, item)
        }
    }

    private fun showLongPressDialog(position: Int, con: Conversation) {
        // The handler captures this call's position and conversation. Any option closes the
        // dialog, and only index 0 deletes the conversation on the service and then drops the row
        // at that position.
        bottomOptionDialog.setClick { view, index ->
            if (index == 0) {
                IMCore.getService(ConversationService::class.java).deleteConversation(con.channel_id)
                remove(position)
            }
            bottomOptionDialog.dismiss()
        }
        // Skips showing when the dialog is already open, so repeated long presses do not stack
        // dialogs.
        if (!bottomOptionDialog.isShowing()) {
            bottomOptionDialog.showDialog(mContext, bundle)
        }
    }

    /**
     * JVM monitors are reentrant, so addConversation can call getIndex while already holding this
     * lock.
     */
    private val lock = Any()

    /**
     * Linear scan returning the first position with the same channel_id, or -1 when none matches,
     * including on an empty list.
     */
    private fun getIndex(conversation: Conversation): Int {
        synchronized(lock) {
            var size = getList().size
            for (i in 0 until size) {
                val convers = getList()[i]
                if (convers.channel_id == conversation.channel_id) {
                    return i
                }
            }
        }
        return -1
    }

    private fun findInsertIndex(): Int {
        var index = 0
        synchronized(lock) {
            for (conversation in getList()) {
                index++
            }
        }
        return index
    }

    /**
     * Upserts by channel_id. With [A t=10, B t=5], a B with t=12 is newer than the top row, so it
     * moves from 1 to 0; with t=3 it replaces B at 1. An unknown channel is inserted at position
     * 0.
     */
    fun addConversation(conversation: Conversation) {
        synchronized(lock) {
            val index = getIndex(conversation)
            if (index != -1) {
                // Index 0 exists here because a found index means the list is not empty.
                val topConsPkg = this.getList()[0]
                if (conversation.time_stamp > topConsPkg.time_stamp) {
                    getList().removeAt(index)
                    getList().add(0, conversation)
                    this.notifyItemMoved(index, 0)
                    this.notifyItemRangeChanged(0, itemCount)
                } else {
                    getList().set(index, conversation)
                    this.notifyItemRangeChanged(0, itemCount)
                }
            } else {
                addToPostion(0, conversation)
            }
        }
    }

    /**
     * Removes only the first row whose peer_id equals uid; no match leaves the list unchanged.
     */
    fun remove(uid: String?) {
        val size = itemCount
        for (i in 0 until size) {
            val conversation = mList[i]
            if (conversation.peer_id == uid) {
                remove(i)
                break
            }
        }
    }

    fun removeConversation(conversationList: MutableList<Conversation>?) {
        conversationList ?: return
        if (conversationList.isNullOrEmpty()) {
            return
        }
        synchronized(lock) {
            // retainAll changes the caller's list, keeping only entries equal to ones in the
            // adapter, so unknown conversations are ignored and an empty result ends the call.
            conversationList.retainAll(mList)
            if (conversationList.isNullOrEmpty()) {
                return
            }
            if (conversationList.size > 1) {
                // Newest first.
                conversationList.sortWith { pkg1, pkg2 ->
                    val time1 = pkg1.time_stamp
                    val time2 = pkg2.time_stamp
                    time2.compareTo(time1)
                }
            }
            mList.removeAll(conversationList)
            // The removed rows need not be next to each other, so the whole list is redrawn, as
            // ConversationAdapter.removeConversation does.
            notifyDataSetChanged()
        }
    }
}
