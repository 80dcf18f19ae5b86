/*
 * Shows a VIP product dialog where tapping an item selects it and immediately starts a charge for
 * that product. showPopupWindow puts the source into a bundle that parseBundle reads back.
 * initView attaches a VipPresenter, and initData sets up the list and asks the presenter for
 * products, which return through onVipProductList. Opening, closing and buying each send an
 * analytics event built from the product currently selected in the adapter.
 */
package com.cb.bakstoreui.vip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.cb.bakstoreui.BaseChargeDialog
import com.cb.bakstoreui.R
import com.cb.bakstoreui.databinding.DialogChargeVipBinding
import com.cb.base.DataReportUtil
import com.cb.report.Analytics
import com.cb.store.IVipView
import com.cb.store.VipPresenter
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo

class VipChargeDialog : BaseChargeDialog(), IVipView {
    private var presenter: VipPresenter? = null
    private var dialogBinding: DialogChargeVipBinding? = null
    private var adapter: VipDialogAdapter? = null
    /**
     * Empty when the bundle or its "source" entry is missing; used by the buy-click report and by
     * goRecharge.
     */
    private var mSource: String = ""

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeVipBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // The presenter comes from ViewModelProvider scoped to this dialog; attaching the view
        // lets it call back onVipProductList and onPaymentList.
        presenter = ViewModelProvider(this)[VipPresenter::class.java]
        presenter?.onAttachView(this)
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding?.apply {
            closeBtn.setOnClickListener {
                listener?.closeDialog()
                // The close event carries the product at selectPos, which is the first product if
                // the user never tapped one.
                trackPayEvent("pop_recharge_close")
                dismissDialog()
            }
        }
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun initData() {
        val layoutManager = LinearLayoutManager(context)
        dialogBinding?.vipRecycler?.layoutManager = layoutManager

        // The adapter stays null if context is null; the later safe calls on it then do nothing.
        adapter = context?.let { VipDialogAdapter(it) }
        dialogBinding?.vipRecycler?.adapter = adapter
        presenter?.getVipProductListForPopup()
    }

    inner class VipDialogAdapter(context: Context) :
        BaseRVAdapter<Product>(context) {

        /**
         * Starts at 0, so the first product is highlighted and reported before any tap.
         */
        private var selectPos = 0

        /**
         * Returns null for a null or empty list, or when selectPos falls outside the list's
         * indices.
         */
        fun getSelectProduct(): Product? {
            if (mList.isNullOrEmpty())
                return null
            if (selectPos in mList.indices)
                return mList[selectPos]
            return null
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_vip_dialog
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val data = mList[position]
            val productCL = holder?.getView(R.id.product_layout) as ConstraintLayout?
            val productName = holder?.getView(R.id.product_tv) as TextView?
            val price = holder?.getView(R.id.price_tv) as TextView?
            val giveTv = holder?.getView(R.id.give_product_tv) as TextView?
            val discountTV = holder?.getView(R.id.discount_tv) as TextView?
            giveTv?.text = data.bonus_describe
            productName?.text = data?.name
            val priceStr = "${data?.display_unit} ${data?.display_price}"
            price?.text = priceStr
            giveTv?.visibility = if (data.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            // Only the item at selectPos is marked selected and gets color_3 for its price; every
            // other item uses color_9.
            productCL?.isSelected = selectPos == position
            val priceColor =
                if (selectPos == position) ContextCompat.getColor(mContext, R.color.color_3)
                else ContextCompat.getColor(mContext, R.color.color_9)
            price?.setTextColor(priceColor)
            // INVISIBLE rather than GONE, so the discount label keeps its space when empty.
            if (data.discount.isNullOrEmpty()) {
                discountTV?.visibility = View.INVISIBLE
            } else {
                discountTV?.visibility = View.VISIBLE
                discountTV?.text = data.discount
            }

            // position is captured at bind time; the tap stores it, rebinds every item so the
            // highlight moves, then charges that product.
            productCL?.setOnClickListener {
                selectPos = position
                notifyItemRangeChanged( 0,itemCount)
                goChargeProduct(data)
            }
        }
    }

    override fun onPaymentList(payments: List<Payment>?) {

    }

    override fun onVipProductList(products: List<Product>?) {
        adapter?.addAll(products)
    }

    /**
     * Runs after selectPos is updated, so the continue event reports the tapped product; the
     * listener is notified first, and goRecharge runs last.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        goRecharge(mSource, product)
    }

    /**
     * 需要埋点，大家必须注意加上这个
     */
    private fun trackPayEvent(eventName: String) {
        // The event's item fields are filled only when a product is selected; otherwise they keep
        // whatever getPayEventValue supplied.
        val data = getPayEventValue()
        data.pop_type = "main_vip_sku_popup"
        adapter?.getSelectProduct()?.let { product ->
            data.item_name = product.name
            data.item_money_amount = product.goo_price
        }
        Analytics.track(eventName, data.toMap())
    }

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        // Sent once for each showPopupWindow call, together with the popup-show report below.
        trackPayEvent("pop_recharge")
        ProductRepo.reportVipPopupShow()
    }

    override fun reportCallLocation() {
        // The call-location report's outcome is ignored in both callbacks.
        ReportRepo.reportCallLocation("vip_buy", object : BaseObserver<Any>() {
            override fun onFailure(e: Throwable?) { }
            override fun onSuccess(data: BaseResponse<Any>?) {}
        })
    }

    override fun payFinish(successful: Boolean) { }
}
