/*
 * Lists payment methods, each with an icon, and shows a check mark on the one row whose position
 * equals clickPosition.
 */
package com.cb.bakstoreui.adapter

import android.widget.ImageView
import com.cb.bakstoreui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Payment

/**
 * des:支付方式列表 适配器
 */
class PayMethodAdapter : BaseQuickAdapter<Payment, BaseViewHolder>(R.layout.item_pay_method) {

    /**
     * Defaults to 0, so the first payment is checked and returned by getSelectedItem until
     * setCheck is called.
     */
    private var clickPosition: Int = 0

    override fun convert(helper: BaseViewHolder?, item: Payment?) {
        helper?.apply {
            val ivIcon = getView<RoundedImageView>(R.id.ivPayMethod)
            val ivCheck = getView<ImageView>(R.id.ivSelected)
            ImageLoader.loadImg(mContext, item?.icon, ivIcon, R.drawable.shape_placeholder)
            // The check follows the row position, not the Payment object, so reordering data moves
            // the mark to a different payment.
            if (bindingAdapterPosition == clickPosition) {
                ivCheck.visible()
            } else {
                ivCheck.gone()
            }
        }
    }

    /**
     * 设置选中
     */
    fun setCheck(position: Int) {
        clickPosition = position
        // The whole list is rebound so that both the old and the new checked rows update.
        notifyDataSetChanged()
    }

    /**
     * 获取选中的item
     */
    fun getSelectedItem(): Payment {
        // Throws if clickPosition is outside data, for example on an empty list.
        return data[clickPosition]
    }
}
