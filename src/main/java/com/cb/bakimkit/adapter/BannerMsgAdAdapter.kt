/*
 * Banner adapter that inflates banner_ad_item_layout for each AdsBean and loads its wide_pic into
 * the row's image through ImageLoader. updateList can swap in a new list later.
 */
package com.cb.bakimkit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cb.bakimkit.R
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.AdsBean
import com.youth.banner.adapter.BannerAdapter

class BannerMsgAdAdapter(mDatas: List<AdsBean?>?, val mContext: Context) :
    BannerAdapter<AdsBean?, ImageTitleHolder3>(mDatas as MutableList<AdsBean?>?) {

    fun updateList(mDatas: List<AdsBean>?) {
        // A null or empty list is ignored, so the banners already shown stay rather than being
        // cleared.
        if (mDatas.isNullOrEmpty()) return
        this.mDatas = mDatas
        // itemCount is read after the new list is assigned, so the refreshed range is sized from
        // the new data.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        return ImageTitleHolder3(
            LayoutInflater.from(
                mContext
            ).inflate(R.layout.banner_ad_item_layout, parent, false)
        )
    }

    override fun onBindView(holder: ImageTitleHolder3?, data: AdsBean?, position: Int, size: Int) {
        // A null data or holder is passed through as null rather than skipping the load.
        ImageLoader.loadImg(
            mContext,
            data?.wide_pic,
            holder?.viewBinding?.topPic
        )
        // Clicks on the banner are consumed without any action
        holder?.viewBinding?.llBanner?.setOnClickListener {
        }
    }

}
