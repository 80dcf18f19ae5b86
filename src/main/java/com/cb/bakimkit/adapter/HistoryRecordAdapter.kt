/*
 * Binds each liked-video history record to a row showing the anchor avatar, nickname, like count
 * and play count. Tapping the go button opens the video player with the record's extra_url and
 * sends a click event carrying the anchor and video IDs. The more icon opens a report dialog for
 * the anchor. The comment, share, like and play areas share one handler that only shows an
 * under-construction toast. updateLikeCount edits a stored record in place and redraws its row.
 */
package com.cb.bakimkit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.cb.bakimkit.R
import com.cb.base.VideoPlayerActivity
import com.cb.report.Analytics
import com.cb.router.provider.UGCServiceProvider
import com.cb.tools.ViewUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.library.common.glide.ImageLoader
import com.library.common.view.CommonToast
import com.net.httpworker.entity.HistoryRecord

/**
 * @Des: 历史记录，点赞过视频
 */
class HistoryRecordAdapter : BaseQuickAdapter<HistoryRecord, BaseViewHolder>(R.layout.item_history_record) {

    var onLikeAction: ((Int, Int, Int) -> Unit)? = null

    /**
     * Listeners are set again on every bind and capture the current item, so a recycled row always
     * acts on the record it now shows.
     */
    override fun convert(helper: BaseViewHolder?, item: HistoryRecord) {
        helper?.run {
            val commentLayout = getView<LinearLayoutCompat>(R.id.llCommentLayout)
            val shareLayout = getView<LinearLayoutCompat>(R.id.llShareLayout)
            val favoriteLayout = getView<LinearLayoutCompat>(R.id.llLikeLayout)
            val playLayout = getView<LinearLayoutCompat>(R.id.llPlayLayout)
            ImageLoader.loadImg(mContext, item.avatar,
                getView<ImageView>(R.id.rivAnchorAvatar),
                R.drawable.shape_placeholder)
            setText(R.id.tvRecordTitle, item.nickname)
            setText(R.id.tvLikeNum, item.like_count.toString())
            setText(R.id.tvPlayNum, item.play_count.toString())

            getView<TextView>(R.id.tvGo).setOnClickListener {
                VideoPlayerActivity.startActivity(mContext, item.extra_url)
                // IDs are sent as strings, so an anchor_id of 42 is tracked as "42".
                val params = mutableMapOf<String, Any>().apply {
                    put("anchor_id", item.anchor_id.toString())
                    put("video_id", item.video_id.toString())
                }
                Analytics.track("click_video_content", params)
            }
            //举报
            getView<ImageView>(R.id.ivMore).setOnClickListener {
                UGCServiceProvider.showPreReportDia(mContext, 4, item.anchor_id.toString())
            }

            val views = arrayOf<View?>(commentLayout, shareLayout, favoriteLayout, playLayout)
            ViewUtil.setMultipartClick(views) {
                CommonToast.makeText().show(mContext.getString(R.string.str_under_construction))
            }
        }
    }

    /**
     * 更新点赞的数量
     */
    fun updateLikeCount(anchorId: Int, pos: Int, count: Int) {
        // pos must index an existing record in the adapter's data list.
        val data = mData[pos]
        data.like_count = count
        // Each call flips the liked flag, so two calls on the same row restore it; the new count
        // is stored as passed, not computed.
        data.isLiked = !data.isLiked
        // Only this row is rebound through convert, which redraws its like count.
        notifyItemChanged(pos)
    }

}
