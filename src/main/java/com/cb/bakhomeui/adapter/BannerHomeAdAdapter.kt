/*
 * Shows ad entries as banner pages. Each page inflates the ad item layout and loads the entry's
 * wide picture into its top image through ImageLoader, with a placeholder shape drawable.
 */
package com.cb.bakhomeui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cb.bakhomeui.R
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.AdsBean
import com.youth.banner.adapter.BannerAdapter

class BannerHomeAdAdapter(mDatas: List<AdsBean>?, val mContext: Context) : BannerAdapter<AdsBean, ImageTitleHolder3>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        // The view is inflated with attachToRoot false because the banner's recycler attaches each
        // page view itself.
        return ImageTitleHolder3(LayoutInflater.from(parent.context).inflate(R.layout.banner_ad_item_layout, parent, false))
    }

    override fun onBindView(holder: ImageTitleHolder3?, data: AdsBean?, position: Int, size: Int) {
        // Images load with the context passed to the constructor, not the parent's context used
        // for inflation.
        ImageLoader.loadImg(mContext, data?.wide_pic, holder?.viewBinding?.topPic, R.drawable.shape_placeholder)
        holder?.viewBinding?.llBanner?.setOnClickListener {
        }
    }

}
