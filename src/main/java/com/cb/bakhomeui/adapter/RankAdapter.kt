/*
 * Binds ranking rows, one RankData entry each, into a vlayout linear list using the item_rank
 * layout. rankType picks how a row looks: when it is 1, the row shows the plain avatar, an add
 * button in the country slot and anchor_income. Otherwise it shows a blurred avatar, the country
 * flag and code, a level badge and total_price. Rank labels come from the list position, and the
 * badge is looked up by resource name.
 */
package com.cb.bakhomeui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.request.RequestOptions
import com.cb.bakhomeui.R
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.RankData
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * rankType is fixed for each adapter, so one instance renders only one kind of list.
 */
class RankAdapter(context: Context, val rankType: Int) :
    BaseVLayoutAdapter<RankData>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rank
    }

    /**
     * Views are fetched through a nullable holder, so every assignment below is skipped silently
     * when the holder is null.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val avatarImg = holder?.getView<RoundedImageView>(R.id.avatar_img)
        val rankNumTv = holder?.getView<TextView>(R.id.rank_num_tv)
        val nameTv = holder?.getView<TextView>(R.id.name_tv)
        val levelImg = holder?.getView<ImageView>(R.id.level_img)
        val coinNumTv = holder?.getView<TextView>(R.id.coin_num_tv)
        val countryImg = holder?.getView<RoundedImageView>(R.id.country_img)
        val countryTv = holder?.getView<TextView>(R.id.country_tv)
        val llCountry = holder?.getView<LinearLayout>(R.id.ll_country)
        val data = mList[position]
        if (rankType == 1) {
            ImageLoader.loadImg(mContext, data.avatar, avatarImg)
            // Turns off oval clipping so the add icon is not cropped to a circle.
            countryImg?.isOval = false
            countryImg?.setImageResource(R.drawable.ic_ranking_add)
            countryTv?.text = mContext.getString(R.string.str_add)
            levelImg?.visibility = View.GONE
        } else {
            levelImg?.visibility = View.VISIBLE
            // Avatars in other rank types are blurred with radius 50 and sampling 3.
            ImageLoader.loadImg(
                mContext, data.avatar, avatarImg,
                RequestOptions.bitmapTransform(
                    BlurTransformation(50, 3)
                )
            )
            ImageLoader.loadImg(mContext, data.country_img, countryImg)
            countryTv?.text = data.country_code
        }
        // Offsets the position by 4, so position 0 shows "04", position 5 shows "09" and position
        // 6 shows "10".
        val currentItemNum = position + 4
        val rankNum = if (currentItemNum > 9) "$currentItemNum" else "0$currentItemNum"
        rankNumTv?.text = rankNum
        nameTv?.text = data.nickname
        levelImg?.setImageResource(getLevelImageRes(data.user_levels))
        levelImg?.visibility = if (rankType == 1) View.GONE else View.VISIBLE
        coinNumTv?.text = if (rankType == 1) data.anchor_income else data.total_price
        avatarImg?.setOnClickListener {
            val userId = data.user_id
            // Acts only on rankType 1 rows whose user_id is non-empty and digits-only, so toInt
            // never sees letters.
            if (rankType == 1 && !userId.isNullOrEmpty() && TextUtils.isDigitsOnly(userId)) {
                RouteHelper.startAnchorHomeActivity(userId.toInt(), "rank", false)
                Analytics.track(
                    "view_rang_anchor_profile", mutableMapOf(
                        "anchor_id" to userId,
                        "rank" to rankNum
                    )
                )
            }
        }
        llCountry?.setOnClickListener {
            //主播榜
            val userId = data.user_id
            if (rankType == 1 && !userId.isNullOrEmpty() && TextUtils.isDigitsOnly(userId)) {
                RouteHelper.startAnchorHomeActivity(userId.toInt(), "rank", false)
                // Unlike the avatar click, this sends the add-friends event, without the rank
                // label.
                trackAddFriendsEvent(userId)
            }
        }
    }

    private fun trackAddFriendsEvent(anchorId: String) {
        Analytics.track(
            "rank_page_add_friends", mutableMapOf(
                "anchor_id" to anchorId
            )
        )
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        return helper
    }

    /**
     * Clamps the level to 0..10 (null or -2 gives 0, 3 gives 3, 15 gives 10), then finds drawable
     * "ic_level_N" by name. getIdentifier returns 0 when no drawable has that name, and that falls
     * back to ic_level_0, as any exception does.
     */
    private fun getLevelImageRes(level: Int?): Int {
        val num = when {
            level == null -> 0
            level >= 10 -> 10
            level > 0 -> level
            else -> 0
        }
        try {
            return mContext.resources.getIdentifier(
                "ic_level_${num}",
                "drawable",
                mContext.packageName
            ).takeIf { it != 0 } ?: R.drawable.ic_level_0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return R.drawable.ic_level_0
    }
}
