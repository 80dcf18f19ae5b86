/*
 * Works like BannerItemAdapter, but uses the banner_vip_menu_pop layout and ImageTitleHolder3.
 * Each page also loads a top picture from a resource id through ImageLoader before filling the
 * title, introduction and background.
 */
package com.cb.bakstoreui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cb.bakstoreui.R
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapterPop(mDatas: List<VipBannerDataBean?>?, val mContext: Context) :
    BannerAdapter<VipBannerDataBean, ImageTitleHolder3>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_vip_menu_pop, parent, false)
        return ImageTitleHolder3(view)
    }

    override fun onBindView(holder: ImageTitleHolder3?, data: VipBannerDataBean?, position: Int, size: Int) {
        val integer = data?.imageRes
        // imageRes and the target view are passed to ImageLoader.loadRes unchecked, so either may
        // be null here.
        ImageLoader.loadRes(mContext, integer, holder?.viewBinding?.topPic)
        // String resource ids are resolved against mContext, and a null id clears the text.
        holder?.viewBinding?.tvTitle?.text = data?.intTitle?.let { mContext.getString(it) }
        holder?.viewBinding?.tvIntroduction?.text = data?.mTag?.let { mContext.getString(it) }
        data?.imageResBg?.let { holder?.viewBinding?.llBanner?.setBackgroundResource(it) }
    }
}
