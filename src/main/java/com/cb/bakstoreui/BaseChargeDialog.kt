/*
 * Base for recharge dialogs that drives a payment from product choice to result. goRecharge
 * registers the dialog with ProductPayHelper and either launches payment directly or opens the
 * payment method screen. ProductPayHelper then calls launchPayPayment with a Pay order, which
 * PayClient runs with this dialog as its result callback. Each outcome hides the loading bar.
 * Success starts an order query, while failure and cancel show a toast and call
 * reportCallLocation. Every outcome ends in the subclass's payFinish. Registration through
 * goRecharge or setLaunchPayPaymentListener must come before the order is built, since
 * launchPayPayment only reaches the registered dialog.
 */
package com.cb.bakstoreui

import com.cb.bakbaseres.LoadingBarHelper
import com.cb.bakstoreui.listener.ChargeDialogListener
import com.cb.bakstoreui.pay.NewWebPayActivity
import com.cb.bakstoreui.pay.PaymentActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.store.ProductDataSource
import com.cb.store.ProductPayHelper
import com.library.common.base.BaseCenterDialog
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Product

/**
 * 充值基类弹窗
 */
abstract class BaseChargeDialog: BaseCenterDialog(), PayResultCallback, ProductPayHelper.LaunchPayPayment {
    var listener: ChargeDialogListener? = null
    fun setChargeListener(listener: ChargeDialogListener?){
        this.listener = listener
    }

    //返回是否打开了支付方式页面
    fun goRecharge(source: String, product: Product): Boolean {
        // Registering first makes sure the later launchPayPayment or generatePayFailure calls come
        // back to this dialog.
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
        //选择支付方式
        val payments = ProductDataSource.payments
        // With a null or empty payment list nothing is launched and the method returns false.
        if (payments != null && payments.isNotEmpty()) {
            //角色为4时直接用第一个支付方式拉起支付
            if(UserManager.instance().role == 4){
                ProductPayHelper.get().launchPay(source, payments[0], product)
                // Returns false because payment starts at once and no payment method page was
                // opened.
                return false
            }
            // Product type 1 or 4 passes isCoin as true; every other type passes false.
            val isCoin = product.type == 1 || product.type == 4
            PaymentActivity.start(context, product, ArrayList(payments), 1, isCoin, source)
            return true
        }
        return false
    }

    /**
     * 注册拉起支付回调
     * */
    fun setLaunchPayPaymentListener() {
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
    }

    //这个是充值回调，收到回调后，需要跳转到指定获取订单结果页面
    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        // If the dialog is no longer attached to an activity, the Pay is dropped, although the
        // loading bar has already been hidden.
        activity?.let {
            PayClient.get().launchPay(it, pay, this, NewWebPayActivity::class.java)
        }
    }

    //拉起支付订单失败
    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    //第三方充值结果回调
    override fun queryOrderResult(
        successful: Boolean,
        orderId: String?
    ) {
        LoadingBarHelper.hide()
        // The success flag becomes PAY_SUCCESS or PAY_FAIL, and orderId becomes the order the
        // result dialog links to.
        val dialog = PayResultDialog()
        dialog.showResultDialog(
            context,
            if (successful) PayResultDialog.PAY_SUCCESS else PayResultDialog.PAY_FAIL, orderId!!
        )
    }

    override fun onPaySuccess(
        payMethod: Int,
        orderNo: String?,
        extra: String?
    ) {
        LoadingBarHelper.hide()
        // The loading bar is hidden and shown again with the payment-in-progress text while the
        // order query runs.
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)
        ProductPayHelper.get().querySuccessOrder(payMethod, 1, orderNo!!, extra!!)
        // payFinish(true) runs right after the query is started, not when it completes.
        payFinish(true)
    }

    override fun onPayFail(
        payMethod: Int,
        orderNo: String?,
        extra: String?
    ) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show(
            getString(
                R.string.str_on_pay_fail,
                extra
            )
        )
        // Failure and cancel follow the same steps: a toast with extra, reportCallLocation, then
        // payFinish(false).
        reportCallLocation()
        payFinish(false)
    }

    override fun onPayCancel(
        payMethod: Int,
        orderNo: String?,
        extra: String?
    ) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show(
            getString(
                R.string.str_on_pay_cancel,
                extra
            )
        )
        reportCallLocation()
        payFinish(false)
    }

    abstract fun reportCallLocation()

    abstract fun payFinish(successful: Boolean)
}
