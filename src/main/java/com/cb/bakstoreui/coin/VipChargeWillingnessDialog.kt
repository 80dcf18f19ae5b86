/*
 * Shows a dialog that promotes ProductDataSource.vipWillingnessProduct and starts a charge for it.
 * Only the source arrives through the Bundle. Product data is read from ProductDataSource each
 * time it is needed, both when filling the views and when building events. The close and buy
 * buttons send events through trackPayEvent. A pulsing animation runs on animView until the root
 * view detaches. showPopupWindow also reports the popup display to ProductRepo.
 */
package com.cb.bakstoreui.coin

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.DataReportUtil
import com.cb.bakstoreui.BaseChargeDialog
import com.cb.bakstoreui.R
import com.cb.bakstoreui.databinding.DialogVipChargeWillingnessCoinBinding
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.ProductRepo
import org.json.JSONArray
import org.json.JSONObject

class VipChargeWillingnessDialog : BaseChargeDialog() {

    private var dialogBinding: DialogVipChargeWillingnessCoinBinding? = null
    private var mSource = ""

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun reportCallLocation() {}

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogVipChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // Back presses and outside touches don't close the dialog, so the close and buy buttons
        // are its exits.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.closeBtn?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }

        dialogBinding?.buyBtn?.setOnClickListener {
            // The continue event is tracked before the null check, so it is still logged when
            // there is no product to buy.
            trackPayEvent("pop_recharge_continue")
            ProductDataSource.vipWillingnessProduct?.let {
                goChargeProduct(it)
            }
        }

        // Scale and alpha follow the same fraction: at fraction 0.5 the scale is 0.9 and the alpha
        // 0.5. From fraction 0.8 onward the alpha stays at its 0.2 floor. REVERSE with INFINITE
        // repeats makes this pulse back and forth for as long as the animation runs.
        val animator = ValueAnimator.ofFloat(0.8f,1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                val alpha = (1 - it.animatedFraction).coerceAtLeast(0.2f)
                dialogBinding?.animView?.apply {
                    scaleX = scale
                    scaleY = scale
                    this.alpha = alpha
                }
            }
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }.also { it.start() }
        // The infinite animator would keep updating animView after the dialog's view leaves the
        // window; cancelling it on detach stops that.
        dialogBinding?.root?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
    }

    override fun initData() {
        val vipWillingnessProduct = ProductDataSource.vipWillingnessProduct
        // Unit and price are joined with no space and passed as the only_price format argument.
        // Without a product the price stays empty.
        dialogBinding?.priceTv?.text = vipWillingnessProduct?.let { context?.getString(R.string.only_price,"${it.display_unit}${it.display_price}") }
        dialogBinding?.productTv?.text = vipWillingnessProduct?.name
        dialogBinding?.giveProductTv?.text = vipWillingnessProduct?.bonus_describe
        // With no product, the discount label is hidden too.
        if (vipWillingnessProduct?.discount.isNullOrEmpty()) dialogBinding?.discountTv?.visibility = View.INVISIBLE
        else {
            dialogBinding?.discountTv?.visibility = View.VISIBLE
            dialogBinding?.discountTv?.text = vipWillingnessProduct?.discount
        }

        // Runs on every initData, even when no product is set.
        ProductDataSource.getPaymentWays(null)
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    /**
     * A failed payment leaves the dialog open.
     */
    override fun payFinish(successful: Boolean) {
        if (successful) dismissDialog()
    }

    private fun trackPayEvent(eventName: String) {
        // Read at each call, so an event describes whatever product is current at that moment.
        val product = ProductDataSource.vipWillingnessProduct
        val eventValue = payEventValue
        eventValue.apply {
            pop_type = "will_vip_sku_popup"
            pop_code = "8401"
        }
        val jsonArr = JSONArray()
        // Without a product, the item fields keep their existing values and packages_show_v1 is an
        // empty array.
        product?.let {
            eventValue.apply {
                item_id = it.id.toString()
                item_name = it.name
                item_money_amount = it.goo_price
            }
            val data = JSONObject()
            data.put("package_id", it.id.toString())
                .put("package_name", "${it.name}")
                .put("package_price", "${it.goo_price}")
            jsonArr.put(data)
        }
        eventValue.packages_show_v1 = jsonArr
        Analytics.track(eventName, eventValue.toMap())
    }

    /**
     * No event is tracked here, because the buy click has already tracked the continue event.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        DataReportUtil.onDiamondPaymentBuyClick(mSource)

        // The dialog stays open unless goRecharge returns true.
        if (goRecharge(mSource, product)) dismissDialog()
    }

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle().apply {
            putString("source", source)
        }
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")

        // Reported after the dialog is shown and the show event is tracked.
        ProductRepo.reportDiamondPopupShow()
    }
}
