/*
 * Lists VIP purchase products and tracks a single selection by index in selectPos rather than on
 * the products. Binding fills the name, price and bonus text, hides empty bonus and discount
 * views, and styles the row at selectPos as selected. Tapping a row moves selectPos, redraws every
 * row and reports the product name. setSelectPos and getSelectProduct let callers preset the
 * choice and read it back.
 */
package com.cb.bakstoreui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cb.bakstoreui.R
import com.cb.base.DataReportUtil
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Product

class NormalVipAdapter(context: Context) : BaseRVAdapter<Product>(context) {

    /**
     * Starts at 0, so the first product counts as selected before any tap or call.
     */
    private var selectPos = 0

    fun setSelectPos(pos: Int) {
        // Out-of-range values fall back to 0; for example, with 3 products, setSelectPos(5)
        // selects index 0. No notify call is made, so rows already drawn keep their old style
        // until rebound.
        selectPos = if (pos < 0 || pos >= mList.size) {
            0
        } else {
            pos
        }
    }

    fun getSelectProduct(): Product? {
        if (mList.isNullOrEmpty()) {
            return null
        }
        // The list may have shrunk since selectPos was set, so the index is checked again here.
        if (selectPos < 0 || selectPos >= mList.size) {
            return null
        }
        return mList[selectPos]
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_vip_purchase

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val layout = holder?.getView<ConstraintLayout>(R.id.product_layout)
        val productTv = holder?.getView<TextView>(R.id.product_name_tv)
        val coinsImg = holder?.getView<ImageView>(R.id.coin_img)
        val giveTv = holder?.getView<TextView>(R.id.give_product_tv)
        val priceTv = holder?.getView<TextView>(R.id.price_tv)
        val discountTv = holder?.getView<TextView>(R.id.discount_tv)
        val product = mList[position]
        productTv?.text = product.name
        priceTv?.text = "${product.display_unit}${product.display_price}"
        giveTv?.text = product.bonus_describe

        // INVISIBLE rather than GONE keeps the row layout the same whether or not a bonus exists.
        if (product.bonus_describe.isNullOrEmpty()) {
            coinsImg?.visibility = View.INVISIBLE
            giveTv?.visibility = View.INVISIBLE
        } else {
            coinsImg?.visibility = View.VISIBLE
            giveTv?.visibility = View.VISIBLE
        }
        // Both branches set every styled property, because a recycled holder keeps the styling of
        // the row it showed before.
        if (selectPos == position) {
            layout?.isSelected = true
            discountTv?.isSelected = true
            priceTv?.setBackgroundResource(R.drawable.bg_shop_price)
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            layout?.isSelected = false
            discountTv?.isSelected = false
            priceTv?.background = null
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_9))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_c))
        }
        // The listener captures the bind-time position. All rows are redrawn so the previously
        // selected row loses its style.
        layout?.setOnClickListener {
            selectPos = position
            notifyItemRangeChanged(0, itemCount)
            //数据上报
            DataReportUtil.onVipPageItemClick(product.name)
        }
        if (product.discount.isNullOrEmpty()) {
            // Text is set only when the discount is shown, so a hidden view may keep stale text
            // from a recycled row.
            discountTv?.visibility = View.INVISIBLE
        } else {
            discountTv?.visibility = View.VISIBLE
            discountTv?.text = product.discount
        }
    }
}
