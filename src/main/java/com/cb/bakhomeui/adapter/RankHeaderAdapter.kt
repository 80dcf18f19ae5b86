/*
 * Renders a ranking header as one vlayout section in which each bound item is a list of RankData.
 * The first three entries of that list fill three fixed slots in item_rank_header. onBindItemView
 * splits the list and hands each entry to setTop1, setTop2 or setTop3; these run the same steps
 * and differ only in view ids and the rank number sent to analytics. rankType selects the display
 * mode. The value 1 shows anchor_income, a plain avatar and an add-friend button that opens the
 * anchor page. Any other value shows total_price, a blurred avatar and a level icon, and clicks do
 * nothing.
 */
package com.cb.bakhomeui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.request.RequestOptions
import com.cb.bakhomeui.R
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.RankData
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * rankType is a val that is read on every bind and every click, so the display mode is fixed for
 * the adapter's lifetime; only the value 1 is treated specially.
 */
class RankHeaderAdapter(context: Context, val rankType: Int) :
    BaseVLayoutAdapter<List<RankData>>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rank_header
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val dataList = mList[position]
        // getOrNull returns null past the end of the list, so a two-entry list binds slots 1 and 2
        // and clears slot 3 instead of throwing.
        val topOne = dataList.getOrNull(0)
        val topTwo = dataList.getOrNull(1)
        val topThree = dataList.getOrNull(2)
        setTop1(holder, topOne)
        setTop2(holder, topTwo)
        setTop3(holder, topThree)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // SingleLayoutHelper places the whole header as a single cell in the vlayout section.
        return SingleLayoutHelper()
    }

    private fun setTop1(holder: SuperViewHolder?, topOne: RankData?) {
        // A missing entry clears that slot's views and listeners before returning.
        if (topOne == null) {
            clearSlot(holder, R.id.avatar_img_1, R.id.name_tv_1, R.id.coin_num_tv_1, R.id.level_img_1, R.id.iv_add_friend_1)
            return
        }
        val imgAvatar: RoundedImageView? = holder?.getView(R.id.avatar_img_1)
        val tvName: TextView? = holder?.getView(R.id.name_tv_1)
        val tvCoin: TextView? = holder?.getView(R.id.coin_num_tv_1)
        val imgLevel: ImageView? = holder?.getView(R.id.level_img_1)
        val imgAddFriends: ImageView? = holder?.getView(R.id.iv_add_friend_1)
        tvName?.text = topOne.nickname
        // The coin text depends on the mode: rank type 1 shows anchor_income, and every other type
        // shows total_price.
        tvCoin?.text =
            (if (rankType == 1) topOne.anchor_income else topOne.total_price)
        // The level icon is set in both modes but is only shown when rankType is not 1.
        imgLevel?.setImageResource(getLevelImageRes(topOne.user_levels))
        if (rankType == 1) {
            ImageLoader.loadImg(mContext, topOne.avatar, imgAvatar)
            imgLevel?.visibility = View.GONE
            imgAddFriends?.visible()
        } else {
            imgLevel?.visibility = View.VISIBLE
            imgAddFriends?.gone()
            // Non-anchor ranks load the avatar through a BlurTransformation with radius 50 and
            // sampling 3, so the face is shown blurred.
            ImageLoader.loadImg(
                mContext,
                topOne.avatar,
                imgAvatar,
                RequestOptions.bitmapTransform(BlurTransformation(50, 3))
            )
        }

        // The listener is attached in both modes but acts only when rankType is 1. Setting it on
        // every bind also replaces any listener that a previous bind left on the recycled view.
        imgAvatar?.setOnClickListener {
            if (rankType == 1) {
                // Only a non-empty, all-digit user_id reaches toInt; any other id leaves the click
                // without effect.
                topOne.user_id
                    ?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                    ?.let { anchorID ->
                        RouteHelper.startAnchorHomeActivity(anchorID.toInt(), "rank", false)
                        // The rank value 1 marks slot 1 in the view_rang_anchor_profile event;
                        // setTop2 and setTop3 send 2 and 3 instead.
                        Analytics.track(
                            "view_rang_anchor_profile",
                            mapOf(
                                Pair("anchor_id", anchorID),
                                Pair("rank", 1)
                            )
                        )
                    }
            }
        }

        // The add-friend button opens the same anchor page as the avatar, but it records
        // rank_page_add_friends instead of a profile view.
        imgAddFriends?.setOnClickListener {
            if (rankType == 1) {
                topOne.user_id
                    ?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                    ?.let { anchorID ->
                        RouteHelper.startAnchorHomeActivity(anchorID.toInt(), "rank", false)
                        trackAddFriendsEvent(anchorID)
                    }
            }
        }

    }


    /**
     * Binds the second slot by the same steps as setTop1, using the _2 view ids and rank 2 in the
     * profile event.
     */
    private fun setTop2(holder: SuperViewHolder?, topTwo: RankData?) {
        if (topTwo == null) {
            clearSlot(holder, R.id.avatar_img_2, R.id.name_tv_2, R.id.coin_num_tv_2, R.id.level_img_2, R.id.iv_add_friend_2)
            return
        }
        val imgAvatar: RoundedImageView? = holder?.getView(R.id.avatar_img_2)
        val tvName: TextView? = holder?.getView(R.id.name_tv_2)
        val tvCoin: TextView? = holder?.getView(R.id.coin_num_tv_2)
        val imgLevel: ImageView? = holder?.getView(R.id.level_img_2)
        val imgAddFriends: ImageView? = holder?.getView(R.id.iv_add_friend_2)
        tvName?.text = topTwo.nickname
        tvCoin?.text =
            (if (rankType == 1) topTwo.anchor_income else topTwo.total_price)
        imgLevel?.setImageResource(getLevelImageRes(topTwo.user_levels))
        if (rankType == 1) {
            ImageLoader.loadImg(mContext, topTwo.avatar, imgAvatar)
            imgLevel?.visibility = View.GONE
            imgAddFriends?.visible()
        } else {
            imgLevel?.visibility = View.VISIBLE
            imgAddFriends?.gone()
            ImageLoader.loadImg(
                mContext,
                topTwo.avatar,
                imgAvatar,
                RequestOptions.bitmapTransform(BlurTransformation(50, 3))
            )
        }

        imgAvatar?.setOnClickListener {
            if (rankType == 1) {
                topTwo.user_id
                    ?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                    ?.let { anchorID ->
                        RouteHelper.startAnchorHomeActivity(anchorID.toInt(), "rank", false)
                        Analytics.track(
                            "view_rang_anchor_profile",
                            mapOf(
                                Pair("anchor_id", anchorID),
                                Pair("rank", 2)
                            )
                        )
                    }
            }
        }

        imgAddFriends?.setOnClickListener {
            if (rankType == 1) {
                topTwo.user_id
                    ?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                    ?.let { anchorID ->
                        RouteHelper.startAnchorHomeActivity(anchorID.toInt(), "rank", false)
                        trackAddFriendsEvent(anchorID)
                    }
            }
        }
    }

    /**
     * Binds the third slot by the same steps as setTop1, using the _3 view ids and rank 3 in the
     * profile event.
     */
    private fun setTop3(holder: SuperViewHolder?, topThree: RankData?) {
        if (topThree == null) {
            clearSlot(holder, R.id.avatar_img_3, R.id.name_tv_3, R.id.coin_num_tv_3, R.id.level_img_3, R.id.iv_add_friend_3)
            return
        }
        val imgAvatar: RoundedImageView? = holder?.getView(R.id.avatar_img_3)
        val tvName: TextView? = holder?.getView(R.id.name_tv_3)
        val tvCoin: TextView? = holder?.getView(R.id.coin_num_tv_3)
        val imgLevel: ImageView? = holder?.getView(R.id.level_img_3)
        val imgAddFriends: ImageView? = holder?.getView(R.id.iv_add_friend_3)
        tvName?.text = topThree.nickname
        tvCoin?.text =
            (if (rankType == 1) topThree.anchor_income else topThree.total_price)
        imgLevel?.setImageResource(getLevelImageRes(topThree.user_levels))
        if (rankType == 1) {
            ImageLoader.loadImg(mContext, topThree.avatar, imgAvatar)
            imgLevel?.visibility = View.GONE
            imgAddFriends?.visible()
        } else {
            imgLevel?.visibility = View.VISIBLE
            imgAddFriends?.gone()
            ImageLoader.loadImg(
                mContext,
                topThree.avatar,
                imgAvatar,
                RequestOptions.bitmapTransform(BlurTransformation(50, 3))
            )
        }

        imgAvatar?.setOnClickListener {
            if (rankType == 1) {
                topThree.user_id
                    ?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                    ?.let { anchorID ->
                        RouteHelper.startAnchorHomeActivity(anchorID.toInt(), "rank", false)
                        Analytics.track(
                            "view_rang_anchor_profile",
                            mapOf(
                                Pair("anchor_id", anchorID),
                                Pair("rank", 3)
                            )
                        )
                    }
            }
        }

        imgAddFriends?.setOnClickListener {
            if (rankType == 1) {
                topThree.user_id
                    ?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                    ?.let { anchorID ->
                        RouteHelper.startAnchorHomeActivity(anchorID.toInt(), "rank", false)
                        trackAddFriendsEvent(anchorID)
                    }
            }
        }
    }

    /**
     * Resets a slot whose rank entry is absent. Without this, recycled views would keep the last
     * bound avatar, texts, click listeners and visible icons. The level icon and the add-friend
     * button are hidden here whatever the mode.
     */
    private fun clearSlot(holder: SuperViewHolder?, avatarId: Int, nameId: Int, coinId: Int, levelId: Int, addFriendId: Int) {
        val imgAvatar: RoundedImageView? = holder?.getView(avatarId)
        val tvName: TextView? = holder?.getView(nameId)
        val tvCoin: TextView? = holder?.getView(coinId)
        val imgLevel: ImageView? = holder?.getView(levelId)
        val imgAddFriends: ImageView? = holder?.getView(addFriendId)
        imgAvatar?.setImageDrawable(null)
        imgAvatar?.setOnClickListener(null)
        tvName?.text = ""
        tvCoin?.text = ""
        imgLevel?.visibility = View.GONE
        imgAddFriends?.setOnClickListener(null)
        imgAddFriends?.gone()
    }

    /**
     * Sends the anchor id as the original string, not as the Int passed to the router.
     */
    private fun trackAddFriendsEvent(anchorId: String) {
        Analytics.track(
            "rank_page_add_friends",
            mapOf(
                Pair("anchor_id", anchorId)
            )
        )
    }

    // Level is clamped to 0..10 and mapped to the drawable "ic_level_<level>"
    private fun getLevelImageRes(level: Int?): Int {
        // For example, null or -3 give 0, 7 stays 7, and 15 gives 10, so the name built below is
        // always one of ic_level_0 to ic_level_10.
        val realLevel = when {
            level == null -> 0
            level >= 10 -> 10
            level <= 0 -> 0
            else -> level
        }
        var resId: Int = 0
        try {
            // getIdentifier returns 0 rather than throwing when no drawable has that name, which
            // falls back to the level-0 icon as a thrown exception does.
            resId = mContext.resources.getIdentifier(
                "ic_level_$realLevel",
                "drawable",
                mContext.packageName
            ).takeIf { it != 0 } ?: R.drawable.ic_level_0
        } catch (e: Exception) {
            // Any exception during the lookup is logged and the level-0 icon is used, so binding
            // still completes.
            e.printStackTrace()
            resId = R.drawable.ic_level_0
        }
        return resId
    }
}
