package com.cb.bakstoreui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.cb.bakstoreui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Product

/**
 * The coin store's product grid. A tap goes to the item click listener, which starts the
 * purchase.
 */
class NormalDiamondsAdapter(context: Context) : BaseRVAdapter<Product>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_normal_diamonds

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val product = mList[position]
        val nameTv = holder?.getView<TextView>(R.id.product_name_tv)
        val giveTv = holder?.getView<TextView>(R.id.give_product_tv)
        val discountTv = holder?.getView<TextView>(R.id.discount_tv)
        val priceTv = holder?.getView<TextView>(R.id.price_tv)
        nameTv?.text = product.name
        priceTv?.text = "${product.display_unit}${product.display_price}"
        // INVISIBLE keeps each cell the same height whether or not it has a bonus or discount.
        giveTv?.text = product.bonus_describe
        giveTv?.visibility = if (product.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        discountTv?.text = product.discount
        discountTv?.visibility = if (product.discount.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun onItemViewClick(position: Int, dataBean: Product?) {
        if (dataBean != null) mListener?.onItemClick(position, dataBean)
    }
}
