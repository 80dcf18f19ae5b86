/*
 * Shows a coin recharge popup that can't be cancelled and lists the products a DiamondsPresenter
 * loads and reports back through IDiamondsView callbacks. initView attaches the presenter and
 * wires the close and store links. initData then builds the list and asks the presenter for popup
 * products and payment methods, so it needs initView to have run first or those calls are skipped.
 * onDiamondsList fills CoinDialogAdapter. Tapping a row selects it and starts charging at once,
 * and trackPayEvent tags each analytics event with the adapter's current selection.
 */
package com.cb.bakstoreui.coin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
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
import com.cb.bakstoreui.databinding.DialogChargeCoinBinding
import com.cb.base.DataReportUtil
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.store.DiamondsPresenter
import com.cb.store.IDiamondsView
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo

class CoinChargeDialog : BaseChargeDialog(), IDiamondsView {
    /**
     * Taken from the "source" bundle entry, empty when the bundle or entry is missing. It is
     * passed on to purchase reporting and to goRecharge.
     */
    private var mSource: String = ""
    private var adapter: CoinDialogAdapter? = null
    private var dialogBinding: DialogChargeCoinBinding? = null
    private var presenter: DiamondsPresenter? = null
    override fun parseBundle(bundle: Bundle?) {
        this.mSource = bundle?.getString("source") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // The provider is scoped to this dialog, so repeated calls for the same owner get the same
        // presenter. onAttachView then makes this dialog the target of its callbacks.
        this.presenter = ViewModelProvider(this).get(DiamondsPresenter::class.java)
        presenter?.onAttachView(this)
        // Back presses and outside taps don't close the popup, so closing goes through closeBtn,
        // which tracks the close event and tells the listener first.
        this.setDialogCancelable(false)
        this.setDialogCanceledOnTouchOutside(false)
        // Assigning flags replaces every paint flag with underline alone, which clears
        // anti-aliasing; the next line turns it back on.
        dialogBinding?.enterShop?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        dialogBinding?.enterShop?.paint?.isAntiAlias = true
        dialogBinding?.closeBtn?.setOnClickListener {
            //关闭
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }
        dialogBinding?.enterShop?.setOnClickListener {
            // Opens the store screen tagged with its own source value, then closes this popup as
            // the close button does.
            RouteHelper.buildPostcard("/store/diamonds/activity")
                .withString("source", "coin_popup_to_store")
                .navigation()
            listener?.closeDialog()
            dismissDialog()
        }
    }

    override fun initData() {
        dialogBinding?.coinRecycler?.layoutManager = LinearLayoutManager(context)
        // If the dialog has no context yet, the adapter stays null and the list is never filled.
        adapter = context?.let { CoinDialogAdapter(it) }
        dialogBinding?.coinRecycler?.adapter = adapter
        // The products arrive later through onDiamondsList.
        presenter?.getDiamondsListForPopup()
        presenter?.getPayment()
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    inner class CoinDialogAdapter constructor(
        context: Context
    ) : BaseRVAdapter<Product>(context) {
        /**
         * Starts at 0, so the first row is highlighted and reported as the selection before any
         * tap.
         */
        private var selectPos: Int = 0

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_coin_dialog
        }

        @SuppressLint("SetTextI18n")
        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product: Product = mList[position]
            val productLayout = holder?.getView<ConstraintLayout>(R.id.product_layout)
            val productTv = holder?.getView<TextView>(R.id.product_tv)
            val priceTv = holder?.getView<TextView>(R.id.price_tv)
            val giveProductTv = holder?.getView<TextView>(R.id.give_product_tv)
            val discountTv = holder?.getView<TextView>(R.id.discount_tv)
            giveProductTv?.text = product.bonus_describe
            productTv?.text = product.name
            priceTv?.text = "${product.display_unit} ${product.display_price}"
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a bonus
            // keep the same layout.
            giveProductTv?.visibility =
                if (product.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            // The selection drives both the row's selected state and the price colour, color_3
            // when selected and color_9 otherwise.
            productLayout?.isSelected = selectPos == position
            val textColor = if (selectPos == position) {
                ContextCompat.getColor(mContext, R.color.color_3)
            } else {
                ContextCompat.getColor(mContext, R.color.color_9)
            }
            priceTv?.setTextColor(textColor)
            if (product.discount.isNullOrEmpty()) {
                discountTv?.visibility = View.INVISIBLE
            } else {
                discountTv?.visibility = View.VISIBLE
                discountTv?.text = product.discount
            }
            productLayout?.setOnClickListener {
                // position is captured at bind time. For example, tapping row 2 while row 0 is
                // selected sets selectPos to 2 and rebinds every row, so row 0 turns grey and row
                // 2 gets color_3 before charging starts.
                selectPos = position
                this.notifyItemRangeChanged(0, getItemCount())
                goChargeProduct(product)
            }
        }

        fun getSelectProduct(): Product? {
            // Returns null for an empty list or an index outside the list.
            if (mList.isNullOrEmpty()) return null
            return if (selectPos >= 0 && selectPos < mList.size) {
                mList[selectPos]
            } else {
                null
            }
        }
    }

    /**
     * selectPos is already updated by the click, so the "continue" event reports the product being
     * bought.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        goRecharge(mSource, product)
    }

    private fun trackPayEvent(event: String) {
        val payEventValue = com.net.httpworker.entity.payEventValue
        payEventValue.pop_type = "main_coin_sku_popup"
        // This is null when the adapter is missing or has no rows; then item_name and
        // item_money_amount are left unchanged.
        val product = adapter?.getSelectProduct()
        product?.let {
            payEventValue.item_name = it.name
            payEventValue.item_money_amount = it.goo_price
        }
        Analytics.track(event, payEventValue.toMap())
    }

    /**
     * These presenter callbacks are not used by this popup and do nothing.
     */
    override fun onFirstChargePackage(product: Product?) {

    }

    override fun onNewUserPackage(product: Product?) {

    }

    override fun onCoinWillnessProduct(product: Product?) {

    }

    override fun onDiamondsList(products: List<Product>?) {
        // A null or empty result leaves the list as it is.
        if (products.isNullOrEmpty()) return
        adapter?.addAll(products)
    }

    override fun payFinish(successful: Boolean) {

    }

    override fun onMyBalance(balance: Int) {

    }

    override fun onPaymentList(payments: List<Payment>?) {

    }

    override fun reportCallLocation() {
        // Reports the "gold_buy" location and ignores both success and failure.
        ReportRepo.reportCallLocation("gold_buy", object : BaseObserver<Any>() {
            override fun onFailure(e: Throwable?) {
            }

            override fun onSuccess(baseResponse: BaseResponse<Any>?) {

            }
        })
    }

    /**
     * The source reaches parseBundle through the bundle. The "pop_recharge" event only carries
     * item fields if the adapter already has a selected product.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ProductRepo.reportDiamondPopupShow()
    }
}
