/*
 * Shows the outcome of a payment. showResultDialog packs the result code and order id into a
 * bundle, and parseBundle reads them back. initView wires the buttons, and initData renders either
 * the success or the failure layout. On failure the confirm button opens the order detail web page
 * for prepareOrder and dismisses the dialog. On success it closes the dialog. Closing also
 * finishes the host when it is a PaymentActivity.
 */
package com.cb.bakstoreui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cb.bakstoreui.databinding.DialogPayStatusBinding
import com.cb.bakstoreui.pay.PaymentActivity
import com.cb.router.RouteHelper
import com.library.common.base.BaseCenterDialog
import com.library.common.orderDetailUrl
import com.library.common.utils.UIUtils

/**
 * 支付结果弹窗
 */
class PayResultDialog : BaseCenterDialog() {
    companion object {
        const val PAY_FAIL = 0
        const val PAY_SUCCESS = 1
    }

    /**
     * Defaults to PAY_FAIL, so a missing bundle or key renders the failure layout.
     */
    private var payResult = PAY_FAIL
    private var viewBinding: DialogPayStatusBinding? = null
    private var prepareOrder: String = ""

    override fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            payResult = it.getInt("payResult", PAY_FAIL)
            prepareOrder = it.getString("prepareOrder").toString()
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogPayStatusBinding.inflate(layoutInflater)
        return viewBinding?.root
    }

    override fun initView(view: View?) {
        // The back button is visible only in the failure layout, set in resetUI.
        viewBinding?.btnBack?.setOnClickListener {
            closeUI()
        }

        viewBinding?.btnConfirm?.setOnClickListener {
            // For example, a result of 0 opens the detail page for prepareOrder, and a result of 1
            // closes the dialog through closeUI.
            if(payResult == PAY_FAIL) {
                RouteHelper.startWebActivity(orderDetailUrl(prepareOrder), false)
                dismissDialog()
            } else {
                closeUI()
            }
        }

        // Unlike closeUI, this button only dismisses the dialog and leaves a PaymentActivity host
        // open.
        viewBinding?.dismissBtn?.setOnClickListener {
            dismissDialog()
        }
    }

    override fun initData() {
        resetUI(payResult)
    }

    private fun resetUI(result: Int) {
        // Storing the result keeps the confirm handler in line with the layout that was rendered.
        payResult = result
        // Any value other than PAY_SUCCESS, including unknown codes, gets the failure layout.
        if (payResult == PAY_SUCCESS) {
            viewBinding?.payResultImg?.setImageResource(R.drawable.icon_pay_success)
            viewBinding?.titleTv?.text = context?.getString(R.string.successfully)
            viewBinding?.payResultTv?.text = context?.getString(R.string.pay_success_dialog_tip)
            // The success layout hides the back button and uses 30dp side margins, against 13dp in
            // the failure layout, so the single confirm button sits narrower.
            viewBinding?.btnBack?.visibility = View.GONE
            viewBinding?.btnConfirm?.text = context?.getString(R.string.confirm)
            (viewBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams).marginStart = UIUtils.dip2px(context, 30F)
            (viewBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams).marginEnd = UIUtils.dip2px(context, 30F)
        } else {
            viewBinding?.payResultImg?.setImageResource(R.drawable.ic_pay_fail)
            viewBinding?.titleTv?.text = context?.getString(R.string.no_payment)
            viewBinding?.payResultTv?.text = context?.getString(R.string.pay_fail_dialog_tip)
            viewBinding?.btnBack?.visibility = View.VISIBLE
            viewBinding?.btnConfirm?.text = context?.getString(R.string.see_detail)
            (viewBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams).marginStart = UIUtils.dip2px(context, 13F)
            (viewBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams).marginEnd = UIUtils.dip2px(context, 13F)
        }
    }

    private fun closeUI() {
        // When the dialog is hosted by the payment method screen, that activity is finished along
        // with the dialog.
        if(context is PaymentActivity) {
            (context as PaymentActivity).finish()
        }
        dismissDialog()
    }

    /**
     * BaseChargeDialog passes only PAY_SUCCESS or PAY_FAIL here, together with the order id of the
     * query.
     */
    fun showResultDialog(context: Context?, result: Int, prepareOrder: String) {
        val bundle = Bundle()
        bundle.putInt("payResult", result)
        bundle.putString("prepareOrder", prepareOrder)
        showDialog(context, bundle)
    }

}
