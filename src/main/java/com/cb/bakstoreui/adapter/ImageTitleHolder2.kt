/*
 * Holds the banner_vip_menu view binding for one BannerItemAdapter page.
 */
package com.cb.bakstoreui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.bakstoreui.databinding.BannerVipMenuBinding

class ImageTitleHolder2(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding:BannerVipMenuBinding = BannerVipMenuBinding.bind(view)
}
