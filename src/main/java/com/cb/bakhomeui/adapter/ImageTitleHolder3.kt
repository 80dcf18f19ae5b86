/*
 * Wraps an inflated row view so its BannerVipMenuPopBinding child views can be reached from a
 * RecyclerView adapter.
 */
package com.cb.bakhomeui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.bakhomeui.databinding.BannerVipMenuPopBinding

class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding = BannerVipMenuPopBinding.bind(view)
}
