/*
 * Shows a popup that can't be cancelled, for the one product held in
 * ProductDataSource.coinWillingnessProduct, with a pulsing animated view and a buy button.
 * initData fills the price, name, bonus and discount views from that product and calls
 * ProductDataSource.getPaymentWays(null). The buy button and each analytics event read the same
 * product again when they run. Buying notifies the listener, reports the click and calls
 * goRecharge, and the popup closes when that returns true. payFinish also closes it after a
 * successful payment.
 */
package com.cb.bakstoreui.coin

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bakstoreui.BaseChargeDialog
import com.cb.bakstoreui.R
import com.cb.bakstoreui.databinding.DialogChargeWillingnessCoinBinding
import com.cb.base.DataReportUtil
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ProductRepo
import kotlin.math.max

class CoinWillingnessDialog : BaseChargeDialog() {

    /**
     * Taken from the "source" bundle entry, empty if missing, and passed to purchase reporting and
     * goRecharge.
     */
    private var mSource: String = ""
    private var dialogBinding: DialogChargeWillingnessCoinBinding? = null
    override fun parseBundle(bundle: Bundle?) {
        this.mSource = bundle?.getString("source") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // Back presses and outside taps can't close the popup, so the close button tracks its
        // event and notifies the listener before dismissing.
        this.setDialogCancelable(false)
        this.setDialogCanceledOnTouchOutside(false)
        dialogBinding?.closeBtn?.setOnClickListener {
            //关闭
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }
        dialogBinding?.buyBtn?.setOnClickListener {
            //购买
            trackPayEvent("pop_recharge_continue")
            // The product is read again at click time. If it is null, the "continue" event is
            // still tracked but nothing is charged.
            val product = ProductDataSource.coinWillingnessProduct
            product?.let { goChargeProduct(it) }
        }

        // Over 500 ms the scale goes from 0.8 to 1 and back, while the dialog is shown. The alpha is max(1 -
        // fraction, 0.2): at fraction 0 it is 1, at 0.5 it is 0.5, and from 0.8 on it stays at
        // 0.2.
        val valueAnimator = ValueAnimator.ofFloat(0.8f, 1f)
        valueAnimator.addUpdateListener { animation ->
            val scale: Float = animation.animatedValue as Float
            val alpha = max(1 - animation.animatedFraction, 0.2f)
            dialogBinding?.animView?.scaleX = scale
            dialogBinding?.animView?.scaleY = scale
            dialogBinding?.animView?.alpha = alpha
        }
        valueAnimator.duration = 500
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.start()
        // The animator repeats forever, so it is cancelled once the root view leaves the window;
        // otherwise it would keep updating a detached view.
        dialogBinding?.root?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                valueAnimator.cancel()
            }
        })
    }

    override fun initData() {
        val product = ProductDataSource.coinWillingnessProduct
        // With no product, the price text is set to null; otherwise unit and price are joined with
        // no space and passed into the only_price string.
        dialogBinding?.priceTv?.text =
            product?.let { context?.getString(R.string.only_price, "${it.display_unit}${it.display_price}") }
        dialogBinding?.productTv?.text = product?.name
        dialogBinding?.giveProductTv?.text = product?.bonus_describe
        // A null product also makes this check true, so the discount label is hidden.
        if (product?.discount.isNullOrEmpty()) {
            dialogBinding?.discountTv?.visibility = View.INVISIBLE
        } else {
            dialogBinding?.discountTv?.visibility = View.VISIBLE
            dialogBinding?.discountTv?.text = product?.discount
        }
        ProductDataSource.getPaymentWays(null)
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    /**
     * Only a successful payment closes the popup; a failed one leaves it open so the user can try
     * again.
     */
    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    private fun trackPayEvent(event: String) {
        // This is the same product the buy button charges, so each event describes it. If it is
        // null, the item fields are left unchanged.
        val coinWillingnessProduct = ProductDataSource.coinWillingnessProduct
        val payEventValue = com.net.httpworker.entity.payEventValue
        payEventValue.pop_type = "will_coin_sku_popup"
        coinWillingnessProduct?.let {
            payEventValue.item_name = it.name
            payEventValue.item_money_amount = it.goo_price
        }
        Analytics.track(event, payEventValue.toMap())
    }

    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        // goRecharge's result decides whether the popup closes right away.
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    /**
     * The source reaches parseBundle through the bundle, and the "pop_recharge" event is tracked
     * after the show request.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ProductRepo.reportDiamondPopupShow()
    }

    /**
     * This popup reports no call location.
     */
    override fun reportCallLocation() {
    }
}
