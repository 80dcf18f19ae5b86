/*
 * Marquee adapter that builds one broadcast row per BroadcastInfo entry from
 * layout_broadcast_marquee. Each getView inflates a fresh row, colours its texts with textColor,
 * fills in the message and loads the avatars through ImageLoader. Gift mode also shows the anchor
 * avatar and the tvTo text, and loads the gift icon. textColor is read when a row is built, so
 * setTextColor affects only rows built after it.
 */
package com.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.BroadcastInfo
import com.ui.view.marquee.BaseMarqueeAdapter

class MarqueeBroadcastAdapter(
    private val isGift: Boolean, val dataList: List<BroadcastInfo>
) : BaseMarqueeAdapter {
    /**
     * Holds a colour resource id, resolved with ContextCompat.getColor in getView.
     */
    private var textColor = R.color.white
    override fun getCount(): Int = dataList.size
    override fun getView(
        context: Context,
        position: Int,
        parent: ViewGroup,
    ): View {
        // No view reuse: each call inflates a new row, and parent supplies only its layout params
        // because the row is not attached to it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_broadcast_marquee, parent, false)
        // position must be in 0 until getCount(), or the list access throws.
        val data = dataList[position]

        val viewHolder = ViewHolder(view)
        viewHolder.desc.run {
            setTextColor(ContextCompat.getColor(context, textColor))
        }
        viewHolder.tvTo.run {
            setTextColor(ContextCompat.getColor(context, textColor))
        }
        viewHolder.desc.text = data.msg

        // In gift mode the anchor avatar load also passes R.drawable.shape_placeholder. In plain
        // mode only the user avatar is loaded, and ivGiftIcon is left untouched.
        if (isGift) {
            viewHolder.anchorAvatar.visible()
            viewHolder.tvTo.visible()
            ImageLoader.loadImg(context, data.user_avatar, viewHolder.userAvatar)
            ImageLoader.loadImg(context, data.gift_avatar, viewHolder.ivGiftIcon)
            ImageLoader.loadImg(
                context, data.anchor_avatar, viewHolder.anchorAvatar
                , R.drawable.shape_placeholder
            )
        } else {
            viewHolder.anchorAvatar.gone()
            viewHolder.tvTo.gone()
            ImageLoader.loadImg(context, data.user_avatar, viewHolder.userAvatar)
        }
        return view
    }

    /**设置播报文本颜色*/
    fun setTextColor(color: Int) {
        textColor = color
    }

    /**
     * Looks up the row's child views by id once; a new holder is made for every row and is not
     * stored.
     */
    class ViewHolder(itemView: View) {
        val desc: TextView = itemView.findViewById(R.id.marqueeDesc)
        val userAvatar: RoundedImageView = itemView.findViewById(R.id.rivUserAvatar)
        val ivGiftIcon: ImageView = itemView.findViewById(R.id.ivGiftIcon)
        val tvTo: TextView = itemView.findViewById(R.id.tvTo)
        val anchorAvatar: RoundedImageView = itemView.findViewById(R.id.rivAnchorAvatar)
        val rootView: LinearLayoutCompat = itemView.findViewById(R.id.rootView)

    }
}
