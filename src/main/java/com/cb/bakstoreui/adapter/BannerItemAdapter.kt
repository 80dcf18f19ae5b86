/*
 * Feeds a banner carousel with VipBannerDataBean pages. Each page inflates banner_vip_menu into an
 * ImageTitleHolder2, and binding fills its title and introduction from string resource ids and
 * sets a background resource.
 */
package com.cb.bakstoreui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cb.bakstoreui.R
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapter(mDatas: List<VipBannerDataBean?>?, val mContext: Context) :
    BannerAdapter<VipBannerDataBean, ImageTitleHolder2>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder2 {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.banner_vip_menu, parent, false)
        return ImageTitleHolder2(view)
    }

    override fun onBindView(
        holder: ImageTitleHolder2?,
        data: VipBannerDataBean?,
        position: Int,
        size: Int
    ) {
        // intTitle and mTag hold string resource ids. If either is null, the text is set to null,
        // which clears text left over from a recycled page.
        holder?.viewBinding?.tvTitle?.text = data?.intTitle?.let { mContext.getString(it) }
        holder?.viewBinding?.tvIntroduction?.text = data?.mTag?.let { mContext.getString(it) }
        // The background is set only when imageResBg is non-null, so a null keeps the previous
        // background.
        data?.imageResBg?.let { holder?.viewBinding?.llBanner?.setBackgroundResource(it) }
    }
}
