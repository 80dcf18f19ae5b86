/*
 * Binds anchor entries into list rows with avatar, name, country, online state, like count, and
 * message and call buttons. A like tap goes to the registered ItemViewBtnClick listener.
 * updateLikeStatus later writes the new like values into matching entries and notifies them with
 * the entry as payload. onBindViewHolder uses that payload to redraw only the like icon and count
 * instead of the whole row. Message, call and row taps open the chat, start a call after setting
 * payEventValue, or open the home page.
 */
package com.cb.bakhomeui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cb.bakhomeui.R
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.setThrottleListener
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.payEventValue

class HotAnchorAdapterB(context: Context) : BaseRVAdapter<AnchorBean>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_anchor_b
    }

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Otherwise only the first payload is read, and
        // it must be an AnchorBean as sent by updateLikeStatus, or the cast throws.
        if (payloads.isEmpty()) {
            onBindItemView(holder, position)
        } else {
            val bean = payloads[0] as AnchorBean
            var likeImg = holder.getView<ImageView>(R.id.like_btn)
            var likeNumTv = holder.getView<TextView>(R.id.like_num_tv)
            likeNumTv?.text = bean.like_num.toString()
            if (bean.isLike_state) {
                likeImg?.setImageResource(R.drawable.ic_like_red)
            } else {
                likeImg?.setImageResource(R.drawable.ic_like_def)
            }

        }
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val userAvatarImg = holder?.getView<ImageView>(R.id.user_avatar_img)
        val nameTv = holder?.getView<TextView>(R.id.name_tv)
        val countryImg = holder?.getView<RoundedImageView>(R.id.country_img)
        val countryNameTv = holder?.getView<TextView>(R.id.county_name_tv)
        val onlineImg = holder?.getView<ImageView>(R.id.online_img)
        val likeImg = holder?.getView<ImageView>(R.id.like_btn)
        val likeNumTv = holder?.getView<TextView>(R.id.like_num_tv)
        val messageBtn = holder?.getView<ImageView>(R.id.message_btn)
        val videoCallBtn = holder?.getView<ImageView>(R.id.video_call_btn)
        val bean = mList[position]

        ImageLoader.loadImg(mContext, bean.avatar, userAvatarImg, R.drawable.img_head_bak)
        nameTv?.text = bean.nickname
        ImageLoader.loadImg(mContext, bean.country_icon, countryImg)
        // The country name falls back to "India" when either location or its country_name is null.
        countryNameTv?.text = bean.location?.country_name ?: "India"
        likeNumTv?.text = bean.like_num.toString()

        if (bean.isLike_state) {
            likeImg?.setImageResource(R.drawable.ic_like_red)
        } else {
            likeImg?.setImageResource(R.drawable.ic_like_def)
        }

        // Unlike HotAnchorAdapter, any unknown online code here shows the offline icon, so a
        // recycled row never keeps an old icon.
        when (bean.online) {
            1 -> {
                onlineImg?.setImageResource(R.drawable.ic_offline)
            }
            2 -> {
                onlineImg?.setImageResource(R.drawable.ic_busy)
            }
            3 -> {
                onlineImg?.setImageResource(R.drawable.ic_online)
            }
            else -> {
                onlineImg?.setImageResource(R.drawable.ic_offline)
            }
        }

        when (bean.is_free) {
            1 -> {
                videoCallBtn?.setImageResource(R.drawable.icon_video_call_free)
            }
            2 -> {
                videoCallBtn?.setImageResource(R.drawable.btn_like_videocall)
            }
            else -> {
                videoCallBtn?.setImageResource(R.drawable.btn_like_videocall)
            }
        }

        likeImg?.setOnClickListener {
            // The current like state and count are passed unchanged. This adapter changes neither
            // until updateLikeStatus is called.
            listener?.onLikeBtn(bean.id.toString(), bean.isLike_state, bean.like_num)
        }

        messageBtn?.setOnClickListener {
            RouteHelper.startChattingActivity(bean.id.toString())
            Analytics.track("click_msg", mutableMapOf("source_page" to "single_list_page", "anchor_id" to bean.id.toString()))
        }

        videoCallBtn?.setThrottleListener(1000L) {
            setPaySource(bean)
            CallingServiceProvider.call("single_list_page", bean.id.toString())
        }
        holder?.itemView?.setOnClickListener {
            // The third argument is false here, while HotAnchorAdapter passes true for the same
            // route.
            RouteHelper.startAnchorHomeActivity(bean.id, "profile_index", false)
        }
    }

    private fun setPaySource(bean: AnchorBean) {
        // The shared payEventValue is changed in place with this list's own order source, so
        // payment events can tell it apart from HotAnchorAdapter.
        payEventValue = payEventValue.apply {
            order_source = "anchor_list_call_b"
            anchor_id = "${bean.id}"
            anchor_type = "${bean.sub_item}"
        }
    }

    /**
     * Only one listener is held at a time. Setting null clears it, and like taps then do nothing.
     */
    interface ItemViewBtnClick {
        fun onLikeBtn(userId: String, like: Boolean, likeNum: Int)
    }

    private var listener: ItemViewBtnClick? = null

    fun setOnItemViewBtnClick(listener: ItemViewBtnClick?) {
        this.listener = listener
    }

    /**
     * Matches by comparing each entry's id as a string. A null userId matches nothing. Every
     * matching entry is updated and refreshed, so duplicate ids all change. position counts every
     * entry, so a match at the third entry notifies position 2 with that entry as the payload for
     * the partial bind.
     */
    fun updateLikeStatus(userId: String?, like: Boolean, likeNum: Int) {
        var position = -1
        for (bean in mList) {
            ++position
            if (userId.equals(bean.id.toString())) {
                bean.isLike_state = like
                bean.like_num = likeNum
                notifyItemChanged(position, bean)
            }
        }
    }
}
