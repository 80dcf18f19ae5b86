/*
 * Drives in-app purchases for store products. launchPay picks a route from the user's role and the
 * payment's settle style and type: it either builds a web payment directly or asks the server for
 * an order and turns the returned order into a Pay object. querySuccessOrder later verifies a
 * finished payment with the server endpoint that matches its method. Results reach one shared
 * listener set through setLaunchPayPaymentListener, so it must be registered first for callbacks
 * to fire. Each launch also tries, in the background, to consume and report a pending Google
 * purchase.
 */
package com.cb.store

import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.report.Analytics
import com.event.bus.ZEvent
import com.library.common.handler.ThreadPool
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.otherPayUrl
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.log.cblog.ZLog
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.PayResult
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.PaymentParam
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.PaymentRepo
import org.greenrobot.eventbus.EventBus

class ProductPayHelper private constructor() {
    /**
     * Only one listener is held, so setting a new one replaces the previous one. Every callback
     * uses a null-safe call, so nothing fires while it is null.
     */
    private var listener: LaunchPayPayment? = null

    fun launchPay(source: String?, payment: Payment, product: Product) {
        // This runs on a background thread, so repairing a pending Google purchase proceeds
        // alongside the new order rather than strictly before it.
        repairGoogle()
        // Role 4 changes the caller's Payment in place. For example, settle_style 2 with type 2
        // becomes settle_style 1 with type 1, which ends in parsePreOrderInfo's Google branch.
        if (UserManager.instance().role == 4) {
            payment.settle_style = 1
            payment.type = 1
            prepareOrder(source, payment, product)
            return
        }
        // This is checked before type, so settle_style 2 with type 2 still creates a server order
        // and takes the Paytm path instead of the local web pay below.
        if (payment.settle_style == 2) {
            prepareOrder(source, payment, product)
            return
        }
        when (payment.type) {
            1 -> {
                prepareOrder(source, payment, product)
            }

            // Type 2 builds the web pay locally from settle style, product id and source, creates
            // no server order, and hands the pay straight to the listener.
            2 -> {
                val pay = Pay()
                val pay_url = otherPayUrl(
                    payment.settle_style.toString(),
                    product.id.toString(),
                    source.toString()
                )
                pay.generateWebPay(product.id.toString(), pay_url, source)
                listener?.launchPayPayment(pay)
            }

            else -> listener?.generatePayFailure()
        }
    }

    /**
     * payMethod 1 verifies a Google billing purchase using extra as its purchase data. Methods 2
     * and 3 share the Paytm/UPI app query, and 4 uses the web order query. Any other value is
     * reported to the listener as failed at once, and productType is not used by any branch.
     */
    fun querySuccessOrder(payMethod: Int, productType: Int, orderNo: String, extra: String) {
        when (payMethod) {
            1 -> {
                queryBillingOrder(productType, orderNo, extra)
            }

            2, 3 -> {
                queryPaytmAndUPIAppOrder(productType, orderNo)
            }

            4 -> {
                queryWebOrder(productType, orderNo)
            }

            else -> {
                listener?.queryOrderResult(false, orderNo)
            }
        }
    }

    /**
     * 设置回调监听
     */
    fun setLaunchPayPaymentListener(listener: LaunchPayPayment?) {
        this.listener = listener
    }

    /**
     * 创建订单
     */
    private fun prepareOrder(
        source: String?,
        payment: Payment,
        product: Product
    ) {
        // The shared event value supplies the attribution fields that are sent with product id,
        // settle style and source when the server is asked for an order.
        val payEventValue = payEventValue
        val paymentParam = PaymentParam(
            product.id, payment.settle_style, source, payEventValue.order_source,
            payEventValue.order_source_id, payEventValue.anchor_id,
            payEventValue.anchor_type, payEventValue.story_id,
            payEventValue.story_type,
            payEventValue.story_group_id, payEventValue.number_id,
            payEventValue.pop_code, payEventValue.pop_type,
            payEventValue.video_id, payEventValue.photo_id, payEventValue.packages_show_v1
        )
        PaymentRepo.getOrderInfo(null, paymentParam, object : BaseObserver<PayOrderData>() {
            override fun onSuccess(baseResponse: BaseResponse<PayOrderData>?) {
                // Only a successful response that carries data goes on, and the null check lets
                // the !! below pass. Anything else is reported as a launch failure.
                if (baseResponse != null && baseResponse.isSuccess && baseResponse.data != null) {
                    parsePreOrderInfo(payment.settle_style, source, baseResponse.data!!)
                } else {
                    listener?.generatePayFailure()
                }
            }

            // A transport failure shows a toast as well as notifying the listener, while a
            // rejected response only notifies it.
            override fun onFailure(e: Throwable?) {
                CommonToast.makeText().show("order exception")
                listener?.generatePayFailure()
            }
        })
    }


    /**
     * 支付cfg配置
     *
     * @param payment
     */
    private fun parsePreOrderInfo(
        payment: Int, source: String?,
        body: PayOrderData
    ) {
        ZLog.d("ProductPayHelper", "payment = $payment")
        val orderString = body.order_string
        // The branch is chosen by settle style, not type. 1 yields a Google pay for the product's
        // Google id and order number, 2 a Paytm pay, 6 a UPI pay, and 3, 4 and 7 a web pay; other
        // values report failure.
        when (payment) {
            1 -> {
                val pay = Pay()
                pay.generateGooglePay(body.product.google.toString(), body.order_no)
                listener?.launchPayPayment(pay)
            }

            2 -> {
                val pay = Pay()
                val pay_url = otherPayUrl(
                    payment.toString(),
                    body.product.id.toString(),
                    source.toString()
                )
                pay.generatePaytmPay(
                    body.product.id.toString(),
                    body.order_no.toString(),
                    orderString.toString(),
                    pay_url
                )
                listener?.launchPayPayment(pay)
            }

            // The web pay here is built from the product id returned by the server, not the one
            // passed to launchPay.
            3, 4, 7 -> {
                val pay = Pay()
                val pay_url = otherPayUrl(
                    payment.toString(),
                    body.product.id.toString(),
                    source.toString()
                )
                pay.generateWebPay(body.product.id.toString(), pay_url, source)
            }

            6 -> {
                val pay = Pay()
                pay.generateUpiPay(
                    body.product.id.toString(), body.order_no,
                    orderString.toString()
                )
                listener?.launchPayPayment(pay)
            }

            else -> listener?.generatePayFailure()
        }
    }


    /**
     * gooJson is the purchase data from the billing flow, and the server checks it against
     * orderNo.
     */
    private fun queryBillingOrder(productType: Int, orderNo: String, gooJson: String) {
        PaymentRepo.queryGoogleOrder(null, gooJson, orderNo, object : BaseObserver<PayResult>() {
            override fun onSuccess(baseResponse: BaseResponse<PayResult>?) {
                if (baseResponse != null && baseResponse.isSuccess) {
                    // On success the event is posted before the listener is told. The purchase is
                    // then tracked only when both order and product came back in the data.
                    EventBus.getDefault().post(ZEvent(9001))
                    listener?.queryOrderResult(true, orderNo)
                    val order = baseResponse.data?.order
                    val product = baseResponse.data?.product
                    if (order != null && product != null) {
                        val payment = order.payment
                        Analytics.trackPurchase(
                            orderNo, payment, mapOf(
                                Pair("goo_price", product.goo_price),
                                Pair("id", product.id.toString()),
                                Pair("name", product.name),
                            )
                        )
                    }
                } else {
                    // A response that arrives but is not successful only shows its error code and
                    // message, and the listener is not called in this case.
                    CommonToast.makeText()
                        .show("Pay Failure code:${baseResponse?.errorCode},msg:${baseResponse?.errorMsg}")
                }
            }

            // Only a transport failure reports false to the listener.
            override fun onFailure(e: Throwable?) {
                listener?.queryOrderResult(false, orderNo)
            }
        })
    }

    /**
     * Handling matches queryBillingOrder, but the server looks up the order by its id alone.
     */
    private fun queryWebOrder(productType: Int, orderId: String) {
        PaymentRepo.queryOrder(null, orderId, object : BaseObserver<PayResult>() {
            override fun onSuccess(baseResponse: BaseResponse<PayResult>?) {
                if (baseResponse != null && baseResponse.isSuccess) {
                    EventBus.getDefault().post(ZEvent(9001))
                    listener?.queryOrderResult(true, orderId)
                    val order = baseResponse.data?.order
                    val product = baseResponse.data?.product
                    if (order != null && product != null) {
                        val payment = order.payment
                        Analytics.trackPurchase(
                            orderId, payment, mapOf(
                                Pair("goo_price", product.goo_price),
                                Pair("id", product.id.toString()),
                                Pair("name", product.name),
                            )
                        )
                    }
                } else {
                    CommonToast.makeText()
                        .show("Pay Failure code:${baseResponse?.errorCode},msg:${baseResponse?.errorMsg}")
                }
            }

            override fun onFailure(e: Throwable?) {
                listener?.queryOrderResult(false, orderId)
            }
        })
    }

    /**
     * Handling matches again, against the Paytm/UPI app order endpoint, and payMethods 2 and 3
     * both end here.
     */
    private fun queryPaytmAndUPIAppOrder(productType: Int, orderId: String) {
        PaymentRepo.queryOrderPaytmApp(null, orderId, object : BaseObserver<PayResult>() {
            override fun onSuccess(baseResponse: BaseResponse<PayResult>?) {
                if (baseResponse != null && baseResponse.isSuccess) {
                    EventBus.getDefault().post(ZEvent(9001))
                    listener?.queryOrderResult(true, orderId)
                    val order = baseResponse.data?.order
                    val product = baseResponse.data?.product
                    if (order != null && product != null) {
                        val payment = order.payment
                        Analytics.trackPurchase(
                            orderId, payment, mapOf(
                                Pair("goo_price", product.goo_price),
                                Pair("id", product.id.toString()),
                                Pair("name", product.name)
                            )
                        )
                    }
                } else {
                    CommonToast.makeText()
                        .show("Pay Failure code:${baseResponse?.errorCode},msg:${baseResponse?.errorMsg}")
                }
            }

            override fun onFailure(e: Throwable?) {
                listener?.queryOrderResult(false, orderId)
            }
        })
    }

    /**
     * launchPayPayment carries a ready Pay to start, and generatePayFailure reports that no order
     * or pay could be built. queryOrderResult gives the verdict for an order id.
     */
    interface LaunchPayPayment {
        fun queryOrderResult(successful: Boolean, orderId: String?)
        fun launchPayPayment(pay: Pay)
        fun generatePayFailure()
    }

    private fun repairGoogle() {
        ThreadPool.runOnBackgroundThread {
            // Nothing is repaired unless the query returns a token, an order id and original JSON,
            // all non-empty.
            PayClient.get().queryGooglePurchase { purchaseToken, purchaseOrderId, originJson ->
                if (purchaseToken.isNullOrEmpty()
                    || purchaseOrderId.isNullOrEmpty() || originJson.isNullOrEmpty()
                ) {
                    return@queryGooglePurchase
                }
                // The purchase is consumed first and reported to the server only afterwards, so a
                // failed consume leaves the server untouched.
                PayClient.get().consumePurchaseByToken(purchaseToken) { responseCode ->
                    // 0 means the purchase was consumed successfully
                    if (responseCode == 0) {
                        repairGoogleOrder(purchaseOrderId, originJson)
                    }
                }
            }
        }
    }

    /**
     * This repeats queryBillingOrder's server check for the repaired purchase, but it calls no
     * listener and shows no toast, and failures are dropped.
     */
    private fun repairGoogleOrder(orderNo: String, gooJson: String) {
        PaymentRepo.queryGoogleOrder(null, gooJson, orderNo, object : BaseObserver<PayResult>() {
            override fun onSuccess(baseResponse: BaseResponse<PayResult>?) {
                if (baseResponse != null && baseResponse.isSuccess) {
                    EventBus.getDefault().post(ZEvent(9001))
                    val order = baseResponse.data?.order
                    val product = baseResponse.data?.product
                    if (order != null && product != null) {
                        val payment = order.payment
                        Analytics.trackPurchase(
                            orderNo, payment, mapOf(
                                Pair("goo_price", product.goo_price),
                                Pair("id", product.id.toString()),
                                Pair("name", product.name)
                            )
                        )
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    companion object {
        /**
         * The instance is created lazily on the first get() with Kotlin's default synchronized
         * lazy, so all callers share one instance and one listener.
         */
        private val ins by lazy {
            ProductPayHelper()
        }

        fun get() = ins
    }

}
