/*
 * Shows products as selectable cards from item_card_layout, with each Product's isChecked flag
 * driving its card's selected state. setChecked moves the check to one position and redraws the
 * list. getCheckedProduct reads the checked product back, so exactly one product must be checked
 * before it is called.
 */
package com.cb.bakstoreui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.cb.bakstoreui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.Product

class CardProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_card_layout) {

    override fun convert(helper: BaseViewHolder?, item: Product?) {
        helper?.apply {
            setText(R.id.tvCardNum, item?.name)
            setText(R.id.tvPrice, "${item?.display_unit}${item?.display_price}")
            setText(R.id.tvDiscount, item?.discount)
            // A null item or a null flag shows as unselected.
            getView<ConstraintLayout>(R.id.cslRoot).isSelected = item?.isChecked ?: false
        }
    }

    fun setChecked(position: Int) {
        // position must lie within data, or this lookup throws before any flag is cleared.
        val bean = data[position]
        for (temp in data) {
            temp.isChecked = false
        }
        bean.isChecked = true
        notifyItemChanged(position, 0)
        // The full-range refresh is what redraws the previously checked card as unselected.
        notifyItemRangeChanged(0, data.size)
    }

    /**
     * single throws if no product is checked, for example before setChecked first runs, or if more
     * than one is checked.
     */
    fun getCheckedProduct(): Product = data.single { it.isChecked }

    /**
     * Ids equal positions, so an id follows the slot rather than the product.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
