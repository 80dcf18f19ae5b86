/*
 * Binds recommended-video entities into rows showing the anchor's avatar and name and the like,
 * play and comment counts, and relays the video-call icon tap to onCallAction. Rows use
 * VideoRecommendHolder, which is created here and given the position and entity after the shared
 * fields are set. updateLikeCount edits an entity in place and redraws that one row.
 */
package com.cb.bakimkit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cb.bakimkit.R
import com.cb.bakimkit.holder.VideoRecommendHolder
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.BlurMsgVideoEntity

class VideoRecommendAdapter(context: Context) : BaseRVAdapter<BlurMsgVideoEntity>(context) {

    var onLikeAction: ((pos: Int, count: Int) -> Unit)? = null

    /**
     * Invoked with no arguments, so it does not say which row was tapped; while null, taps do
     * nothing.
     */
    var onCallAction: (() -> Unit)? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_video_recommend
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SuperViewHolder {
        // Inflated against the parent without attaching, so the parent's layout params apply;
        // returning VideoRecommendHolder is what makes the cast in onBindItemView hold.
        val view =
            LayoutInflater.from(mContext).inflate(getLayoutId(viewType), viewGroup, false)
        return VideoRecommendHolder(view)
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val entity = mList[position]
        holder?.apply {
            val rivAnchorAvatar = getView<RoundedImageView>(R.id.rivAnchorAvatar)
            val tvAnchorName = getView<TextView>(R.id.tvAnchorName)
            val tvLike = getView<TextView>(R.id.tvLike)
            val tvPlayNum = getView<TextView>(R.id.tvPlayNum)
            val tvComment = getView<TextView>(R.id.tvComment)
            val ivVideoCall = getView<ImageView>(R.id.ivVideoCall)

            ImageLoader.loadImg(
                mContext, entity.anchorAvatar, rivAnchorAvatar, R.drawable.shape_placeholder
            )
            tvAnchorName.text = entity.anchorName
            tvLike.text = entity.likeNum.toString()
            tvPlayNum.text = entity.playNum.toString()
            tvComment.text = entity.commentNum.toString()

            // A new listener replaces the old one on each bind, so a recycled view does not keep
            // the previous row's handler.
            ivVideoCall.setOnClickListener {
                onCallAction?.invoke()
            }
        }

        (holder as VideoRecommendHolder).onBind(position, entity)

    }

    /**
     * Update like part info.
     */
    fun updateLikeCount(pos: Int, count: Int) {
        val entity = mList[pos]
        entity.likeNum = count
        // Toggles rather than sets the liked flag, so two calls restore it, while the count is
        // always the value passed last.
        entity.isLiked = !entity.isLiked
        // The payload 0 marks a partial change, so with the default item animator the same view is
        // rebound instead of cross-faded.
        notifyItemChanged(pos, 0)
    }
}
