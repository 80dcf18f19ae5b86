/*
 * Binds anchor entries into cards with a sized avatar, country flag, capped level badge, name,
 * online-state icon and call button. A tap on the call button first writes this anchor into the
 * shared payEventValue and then starts a call tagged with this list's source. A tap on the card
 * opens the anchor's home page and tracks the click with a one-based position. mList and mContext
 * come from BaseRVAdapter, which calls these overrides to bind views and handle item clicks.
 */
package com.cb.bakhomeui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.cb.bakhomeui.R
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.setThrottleListener
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.payEventValue

class HotAnchorAdapter(context: Context?) : BaseRVAdapter<AnchorBean>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_hot_anchor
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val bean = mList[position]
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivVideoCall = holder?.getView<ImageView>(R.id.iv_video_call)
        val ivOnlineStatus = holder?.getView<ImageView>(R.id.iv_online_status)
        val ivLevel = holder?.getView<ImageView>(R.id.iv_level)
        val tvName = holder?.getView<TextView>(R.id.tv_name)
        val ivCountryFlag = holder?.getView<ImageView>(R.id.iv_country)

        // Avatar requests are sized to 400x500 and show the default head image while they load.
        val requestOptions = RequestOptions
            .overrideOf(400, 500).placeholder(R.drawable.img_head_bak)
        ImageLoader.loadImg(mContext, bean.avatar, ivAvatar, requestOptions)
        ImageLoader.loadImg(mContext, bean.country_icon, ivCountryFlag, R.drawable.shape_placeholder)
        ivLevel?.setImageResource(getLevelImageRes(bean.levels))
        tvName?.text = bean.nickname
        // The avatar view must have ConstraintLayout params, and the cast throws if the view is
        // missing. After the cast, ivAvatar is known to be non-null for the assignment below.
        val layoutParams = ivAvatar?.layoutParams as ConstraintLayout.LayoutParams
        // Only the first card uses the wider 11:13 ratio. Every later card uses 10:13.
        layoutParams.dimensionRatio = if (position == 0) {
            "11:13"
        } else {
            "10:13"
        }
        ivAvatar.layoutParams = layoutParams
        // Codes 1, 2 and 3 set the offline, busy and online icons. Any other value sets nothing,
        // so a recycled view keeps the icon from its previous item.
        when (bean.online) {
            1 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_offline)
            }
            2 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_busy)
            }
            3 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_online)
            }
        }
        // Only is_free 1 shows the free-call icon. Every other value shows the regular call icon.
        when (bean.is_free) {
            1 -> {
                ivVideoCall?.setImageResource(R.drawable.icon_video_call_free)
            }
            2 -> {
                ivVideoCall?.setImageResource(R.drawable.btn_like_videocall)
            }
            else -> {
                ivVideoCall?.setImageResource(R.drawable.btn_like_videocall)
            }
        }
        // setPaySource runs before the call, so payEventValue already names this anchor when the
        // call starts.
        ivVideoCall?.setThrottleListener(1000L) {
            setPaySource(bean)
            //只要点击，不管在线不在线，都直接跳转打电话页面
            CallingServiceProvider.call("double_list_page", bean.id.toString())
        }
    }

    override fun onItemViewClick(position: Int, bean: AnchorBean) {
        // position is zero-based, and analytics gets position + 1, so the first card reports 1.
        RouteHelper.startAnchorHomeActivity(bean.id, "profile_index", true)
        Analytics.track("click_anchor", mutableMapOf("anchor_id" to bean.id, "position_id" to position + 1))
    }

    /**
     * Clamps the level to 0..10 and looks up the drawable named ic_level_N by name. For example,
     * null or 0 and below give 0, 7 gives 7, and 15 gives 10. A lookup result of 0 (no such
     * resource) or any exception falls back to ic_level_0.
     */
    private fun getLevelImageRes(level: Int?): Int {
        var realLevel = 0
        level?.let {
            if (it >= 10) {
                realLevel = 10
            } else if (it > 0) {
                realLevel = it
            }
        }
        return try {
            mContext.resources.getIdentifier(
                "ic_level_$realLevel",
                "drawable", mContext.packageName
            ).takeIf { it != 0 } ?: R.drawable.ic_level_0
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }

    private fun setPaySource(bean: AnchorBean) {
        // apply changes the shared object in place. The order source "anchor_list_call_a" tells
        // this list apart from HotAnchorAdapterB, which writes "anchor_list_call_b".
        payEventValue = payEventValue.apply {
            order_source = "anchor_list_call_a"
            anchor_id = "${bean.id}"
            anchor_type = "${bean.sub_item}"
        }
    }

}
