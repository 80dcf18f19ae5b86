package com.cb.bakimkit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cb.bakimkit.R
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.UserInfoListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.base.BottomOptionDialog
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.library.common.utils.TimeUtil
import com.library.common.view.CommonToast

// official 官方系统消息
class ConversationAdapter(context: Context, val official: String?)
    : BaseVLayoutAdapter<Conversation>(context) {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_conversation_list
    }

    private var listener: ConversationAdapter.OnItemClickListener? = null

    private val bundle = Bundle()

    /**
     * Built once per adapter: the dialog gets a single "options" entry, so click index 0 in
     * showLongPressDialog always means delete.
     */
    init {
        bundle.putStringArray("options", arrayOf(context.getString(R.string.delete)))
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val tvNewCount = holder.getView<TextView>(R.id.tv_new_count)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvMessage = holder.getView<TextView>(R.id.tv_message)
        // A null entry returns before anything is bound, so the recycled row keeps whatever it
        // showed before.
        val conversation = mList[position] ?: return
        tvMessage.text = conversation.last_message
        tvTime.text = TimeUtil.getMdHMTime(conversation.time_stamp)
        val unreadCount = conversation.unread_count
        if (unreadCount > 0) {
            tvNewCount.visibility = View.VISIBLE
            // Counts of 99 and above show "99+": 42 shows "42", 99 and 150 both show "99+".
            tvNewCount.text = if (unreadCount >= 99) "99+" else "$unreadCount"
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the time and message don't
            // shift between rows.
            tvNewCount.visibility = View.INVISIBLE
        }

        // Name, avatar and badges are filled later by the callback, through setUserData, into this
        // holder.
        IMCore.getService(UserService::class.java)
            .getUserInfo(conversation.peer_id, object : UserInfoListener {
                override fun onUserInfo(user: IMUser?) {
                    setUserData(user, holder)
                }
            })

        // Returning true consumes every long press, including on the official conversation, which
        // gets no dialog.
        holder.itemView.setOnLongClickListener {
            // 系统消息无法删除
            if (!official.equals(conversation.peer_id)) {
                showLongPressDialog(conversation)
            }
            true
        }
    }

    override fun onItemClick(position: Int) {
        // Drops a click whose position no longer exists after the list shrank.
        if (position >= itemCount)
            return
        val conversation = mList[position] ?: return
        listener?.onItemClickListener(conversation)
    }

    private fun setUserData(user: IMUser?, holder: SuperViewHolder) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val ivCountry = holder.getView<ImageView>(R.id.country_img)
        val ivOnline = holder.getView<ImageView>(R.id.online_status_img)
        val llIntimate = holder.getView<LinearLayout>(R.id.intimate_value_layout)
        val ivLabelNew = holder.getView<ImageView>(R.id.label_new_img)
        val tvIntimate = holder.getView<TextView>(R.id.intimate_values_tv)

        // With no user or no key: status 1 (offline), intimacy 0, empty icon URL. A present value
        // of another type makes the cast throw.
        val onlineStatus = (user?.extraMap?.get("onlineStatus") as Int?) ?: 1
        val intimateValue = (user?.extraMap?.get("intimateValue") as Int?) ?: 0
        val countryIcon: String = (user?.extraMap?.get("countryIcon") as String?) ?: ""

        ImageLoader.loadImgCenterCrop(mContext, user?.avatar, ivAvatar, R.drawable.icon_default_avatar)
        ImageLoader.loadImgCenterCrop(mContext, countryIcon, ivCountry, R.drawable.shape_placeholder)
        tvName.text = user?.name
        // The official account hides online status, intimacy and the "new" label.
        if (official.equals(user?.uid.toString())) {
            ivOnline.visibility = View.GONE
            llIntimate.visibility = View.GONE
            ivLabelNew.visibility = View.GONE
        } else {
            ivOnline.visibility = View.VISIBLE
            llIntimate.visibility = View.VISIBLE
            ivOnline.setImageResource(
                when (onlineStatus) {
                    1 -> R.drawable.ic_point_offline
                    2 -> R.drawable.ic_point_busy
                    3 -> R.drawable.ic_point_online
                    else -> R.drawable.ic_point_offline
                }
            )
            tvIntimate.text = intimateValue.toString()
            // Intimacy above 0 shows the value, otherwise the "new" label takes its place;
            // INVISIBLE keeps both slots' size.
            if (intimateValue > 0) {
                ivLabelNew.visibility = View.INVISIBLE
                llIntimate.visibility = View.VISIBLE
            } else {
                ivLabelNew.visibility = View.VISIBLE
                llIntimate.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Lock shared by every list mutation below; synchronized is reentrant, so getIndex and
     * isContains can run inside addConversation and removeConversation.
     */
    private val any = Any()

    // 根据channelId，来判断是否存在于列表中，是则返回所在位置，否则返回-1
    private fun getIndex(conversation: Conversation): Int {
        // Matches on channel_id; -1 when absent.
        var index = -1
        synchronized(any) {
            for (i in list.indices) {
                val data = list[i]
                if (data.channel_id == conversation.channel_id) {
                    index = i
                    break
                }
            }
        }
        return index
    }

    fun addConversationList(list: List<Conversation>?) {
        if (list.isNullOrEmpty()) return
        synchronized(any){
            addAll(list.filter { getIndex(it) == -1 })
        }
    }

    /*已存在则按时间戳移到最前面或原位更新，否则插入到最前面*/
    fun addConversation(conversation: Conversation) {
        synchronized(any) {
            val index = getIndex(conversation)
            if (index != -1) { //存在
                // Safe to read: a found index means the list is not empty.
                val firstItem = list[0]!!
                // Moves to the front only when newer than the current first row and not already
                // first. Index 3: move 3→0, then rows 0..2 rebound.
                if (conversation.time_stamp > firstItem.time_stamp && index != 0) {
                    list.removeAt(index)
                    list.add(0, conversation)
                    notifyItemMoved(index, 0)
                    notifyItemRangeChanged(0, index)
                } else {
                    // Otherwise replaced in place and every row is rebound.
                    list[index] = conversation
                    notifyItemRangeChanged(0, itemCount)
                }
            } else {//不存在，倒叙保存在列表的最前面
                // New conversations go to position 0.
                addToPostion(0, conversation)
            }
        }
    }

    fun removeConversationByUserId(userId: String) {
        synchronized(any) {
            val size = itemCount
            // Only the first row with this peer_id is removed; a null entry makes `!!` throw.
            for (i in 0 until size) {
                val conversation = mList[i]
                if (conversation!!.peer_id == userId) {
                    remove(i)
                    break
                }
            }
        }
    }


    private val bottomOptionDialog = BottomOptionDialog()

    private fun showLongPressDialog(conversation: Conversation) {
        // The listener is replaced on every show so it acts on the conversation just long-pressed.
        // This adapter's list is not changed here.
        bottomOptionDialog.setClick { _, i ->
            if (i == 0) {
                //删除
                IMCore.getService(ConversationService::class.java)
                    .deleteConversation(conversation.channel_id)
                CommonToast.makeText().show(R.string.delete)
            }
            bottomOptionDialog.dismiss()
        }
        // Guards against showing the same dialog twice.
        if (!bottomOptionDialog.isShowing()) {
            bottomOptionDialog.showDialog(mContext, bundle)
        }
    }

    fun removeConversation(list: List<Conversation>?) {
        if (list.isNullOrEmpty())
            return
        synchronized(any) {
            val removeLst =
                list.filter { isContains(it) }
            if (removeLst.isEmpty())
                return
            removeLst.forEach { removeFromData(it) }
            notifyDataSetChanged()
        }
    }

    private fun isContains(it: Conversation): Boolean {
        synchronized(any) {
            for (conversation in mList) {
                if (conversation!!.channel_id == it.channel_id) {
                    return true
                }
            }
            return false
        }
    }

    private fun removeFromData(it: Conversation) {
        synchronized(any) {
            // Walks backwards so removing an entry doesn't shift the ones still to check; every
            // entry with this channel_id goes.
            for (i in mList.indices.reversed()) {
                val conversation = mList[i]
                if (conversation!!.channel_id == it.channel_id) {
                    mList.remove(conversation)
                }
            }
        }
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClickListener(conversation: Conversation)
    }
}
