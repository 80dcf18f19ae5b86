/*
 * Holds one page of the VIP purchase card banner and binds its generated view binding once, at
 * creation.
 */
package com.cb.bakimkit.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.bakimkit.databinding.BannerVipMenuPopBinding

/**
 * @Des: Vip充值 购买会员卡片banner
 */
class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding= BannerVipMenuPopBinding.bind(view)
}
