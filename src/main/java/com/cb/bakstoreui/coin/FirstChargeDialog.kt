/*
 * Shows a dialog offering one first-charge product and hands a purchase of it to the shared charge
 * flow. The caller's source and product arrive through the Bundle read in parseBundle. initData
 * then chooses a layout. If the bundled product has a link_url, the dialog shows only a full
 * image. Otherwise it shows text taken from ProductDataSource.firstChargeProduct, while purchases
 * still use the bundled product. Buying, closing and showing each send an analytics event built by
 * trackPayEvent.
 */
package com.cb.bakstoreui.coin

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.DataReportUtil
import com.cb.bakstoreui.BaseChargeDialog
import com.cb.bakstoreui.databinding.DialogFirstChargeBinding
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.cb.tools.ViewUtil
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import org.json.JSONArray
import org.json.JSONObject

class FirstChargeDialog : BaseChargeDialog() {
    /**
     * Set in getRootView; every later access goes through safe calls.
     */
    private var dialogBinding: DialogFirstChargeBinding? = null
    private var mSource = ""
    private var product: Product? = null

    override fun parseBundle(bundle: Bundle?) {
        // A missing source becomes "", so the reporting and recharge calls always get a non-null
        // string.
        mSource = bundle?.getString("source") ?: ""
        // May stay null; the purchase click then only dismisses the dialog.
        product = bundle?.getParcelable("product")
    }

    override fun reportCallLocation() {}

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding= DialogFirstChargeBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)

        dialogBinding?.closeBtn?.run {
            // Assigning flags replaces every existing paint flag, so anti-aliasing has to be
            // turned back on afterwards.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }

        // The full background image shares the buy handler, so the image-only layout can also
        // start a purchase.
        ViewUtil.setMultipartClick(arrayOf(dialogBinding?.buyBtn, dialogBinding?.ivWholeBg)) {
            product?.run {
                goChargeProduct(this)
            } ?: dismissDialog()
        }

        dialogBinding?.closeBtn?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }
    }

    override fun initData() {
        // A non-empty link_url selects image mode; INVISIBLE keeps the text layout's space while
        // hiding it.
        if (!product?.link_url.isNullOrEmpty()) {
            dialogBinding?.cslRealContent?.invisible()
            dialogBinding?.ivWholeBg?.visible()
            ImageLoader.loadImg(requireContext(), product?.link_url, dialogBinding?.ivWholeBg)
        } else {
            val firstChargeProduct = ProductDataSource.firstChargeProduct
            // With display_unit "$" and original_price "9.99" this shows "$ 9.99"; a null product
            // shows "null null".
            dialogBinding?.originPriceTv?.text = "${firstChargeProduct?.display_unit} ${firstChargeProduct?.original_price}"
            dialogBinding?.discountPriceTv?.text = "${firstChargeProduct?.display_unit} ${firstChargeProduct?.display_price}"
            dialogBinding?.productTv?.text = firstChargeProduct?.name
            dialogBinding?.giveProductTv?.text = firstChargeProduct?.bonus_describe
            if (firstChargeProduct?.bonus_describe.isNullOrEmpty()) {
                dialogBinding?.giveProductTv?.visibility = View.INVISIBLE
            } else {
                dialogBinding?.giveProductTv?.visibility = View.VISIBLE
            }
        }
        // Runs in both layout branches.
        ProductDataSource.getPaymentWays(null)
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun payFinish(successful: Boolean) {
        // A failed payment leaves the dialog open.
        if(successful)dismissDialog()
    }

    private fun goChargeProduct(product: Product) {
        // The listener, the event and the report all come before goRecharge, whatever its result.
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)

        // Dismisses only when goRecharge reports true.
        if(goRecharge(mSource,product))dismissDialog()
    }

    private fun trackPayEvent(eventName: String) {
        // payEventValue is changed in place; only the popup type and code are set on every call.
        val eventValue = payEventValue
        eventValue.apply {
            pop_type = "first_sku_popup"
            pop_code = "8301"
        }
        val jsonArr = JSONArray()
        // Without a product, the item fields are left untouched and packages_show_v1 is an empty
        // array.
        product?.let {
            eventValue.apply {
                item_id = it.id.toString()
                item_name = it.name
                item_money_amount = it.goo_price
            }
            val data = JSONObject()
            data.put("package_id", "${it.id}")
                .put("package_name", "${it.name}")
                .put("package_price", "${it.goo_price}")
            jsonArr.put(data)
        }
        eventValue.packages_show_v1 = jsonArr
        Analytics.track(eventName, eventValue.toMap())
    }


    /**
     * The bundle keys match those read in parseBundle; the show event is tracked right after
     * showDialog.
     */
    fun showPopupWindow(context: Context, source: String?,product: Product) {
        val bundle = Bundle().apply {
            putString("source", source)
            putParcelable("product", product)
        }
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
    }

}
