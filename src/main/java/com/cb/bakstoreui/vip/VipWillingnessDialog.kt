/*
 * Shows a dialog that offers one VIP product and lets the user start buying it. showPopupWindow
 * puts the source and product into a Bundle and shows the dialog; parseBundle reads them back into
 * fields. initView starts a pulsing animation and wires the clicks, and initData fills in either
 * the text fields or one full background image. A buy click goes through goChargeProduct, which
 * closes the dialog when goRecharge returns true, and payFinish also closes it after a successful
 * payment. trackPayEvent sends an analytics event with fixed popup fields for each of these steps.
 */
package com.cb.bakstoreui.vip

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bakstoreui.BaseChargeDialog
import com.cb.bakstoreui.databinding.DialogChargeWillingnessVipBinding
import com.cb.base.DataReportUtil
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.cb.tools.ViewUtil
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.max

class VipWillingnessDialog : BaseChargeDialog() {
    private lateinit var binding: DialogChargeWillingnessVipBinding
    /**
     * Set only by parseBundle; every later read allows for null.
     */
    private var product: Product? = null
    /**
     * Empty when the bundle or its "source" entry is missing, so the reports below never get null.
     */
    private var mSource = ""
    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source").orEmpty()
        product = bundle?.getParcelable("product")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogChargeWillingnessVipBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(v: View?) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        // Scale swings between 0.8 and 1.0 over 500 ms and then plays back in reverse, forever.
        val animator = ValueAnimator.ofFloat(
            0.8f,
            1.0f
        ).apply {
            addUpdateListener {
                val animateValue = it.animatedValue as Float
                // Alpha fades as the fraction rises but never drops below 0.2: at fraction 0.9 it
                // would be 0.1, so 0.2 is used.
                val alphaValue = 1 - it.animatedFraction
                with(binding) {
                    animView.scaleX = animateValue
                    animView.scaleY = animateValue
                    animView.alpha = max(alphaValue, 0.2F)
                }
            }
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }.also { it.start() }
        // The animator repeats forever, so it is cancelled once the root view leaves the window as
        // well as on the close click.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
        with(binding) {
            ivClose.setOnClickListener {
                animator.cancel()
                listener?.closeDialog()
                trackPayEvent("pop_recharge_close")
                dismissDialog()
            }
            // The button and the full background image start the same purchase; with no product
            // the click only closes the dialog.
            ViewUtil.setMultipartClick(arrayOf(btnSend, ivWholeBg)) {
                product?.let { goChargeProduct(it) } ?: dismissDialog()
            }
        }
    }

    override fun initData() {
        val linkUrl = product?.link_url
        // Without a link_url the product is shown as text; with one, the whole content is replaced
        // by that image.
        if (linkUrl.isNullOrEmpty()) {
            with(binding) {
                tvPriceUnit.text = product?.display_unit
                tvPrice.text = product?.display_price
                // The discount is turned into text directly, so a missing product or discount
                // shows as the text "null".
                tvDiscount.text = product?.discount.toString()
                tvVipTitle.text = product?.name
                tvNormalPrice.paint.isAntiAlias = true
                // Setting flags to the strike-through flag alone draws the original price crossed
                // out.
                tvNormalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tvNormalPrice.text = "normaily ${product?.original_price}"
            }
        } else {
            with(binding) {
                cslRealContent.invisible()
                ivWholeBg.visible()
                ImageLoader.loadImg(requireContext(), product?.link_url, ivWholeBg)
            }
        }
        ProductDataSource.getPaymentWays(
            null
        )
    }

    override fun payFinish(success: Boolean) {
        // A failed payment leaves the dialog open so the user can try again.
        if (success) dismissDialog()
    }

    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        // The dialog closes only when goRecharge reports true; otherwise it stays open after the
        // listener and the reports have run.
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    override fun reportCallLocation() {

    }

    override fun setDialogWidthRate(): Float {
        return 0.9F
    }


    /**
     * packages_show_v1 always gets an array; it holds one package object when a product is present
     * and is empty otherwise.
     */
    private fun trackPayEvent(event: String) {
        val jsonArray = JSONArray()
        val eventValue = getPayEventValue().apply {
            pop_type = "first_vip_popup"
            pop_code = "8002"
            product?.let {
                item_id = it.id.toString()
                item_name = it.name
                item_money_amount = it.goo_price
                val jsonObject = JSONObject()
                jsonObject.put("package_id", product?.id.toString())
                jsonObject.put("package_name", product?.name.toString())
                jsonObject.put("package_price", product?.goo_price.toString())
                jsonArray.put(jsonObject)
            }
            packages_show_v1 = jsonArray
        }
        Analytics.track(event, eventValue.toMap())
    }

    /**
     * The product passed here only travels in the Bundle; trackPayEvent reads the product field
     * that parseBundle fills.
     */
    fun showPopupWindow(context: Context, source: String?, product: Product) {
        val param = Bundle()
        param.putString("source", source)
        param.putParcelable("product", product)
        showDialog(context, param)
        trackPayEvent("pop_recharge")
        ProductRepo.reportVipPopupShow()
    }
}
