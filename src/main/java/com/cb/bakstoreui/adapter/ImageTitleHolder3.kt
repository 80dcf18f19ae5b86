/*
 * Holds the banner_vip_menu_pop view binding for one BannerItemAdapterPop page.
 */
package com.cb.bakstoreui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.bakstoreui.databinding.BannerVipMenuPopBinding

class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: BannerVipMenuPopBinding = BannerVipMenuPopBinding.bind(view)
}
