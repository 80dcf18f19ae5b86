/*
 * Builds payment requests on PaymentService, covering order creation and order-status queries for
 * several payment channels. Each method fills a CommParam, passes param.body() to the service and
 * composes BaseRepo's activity transformer. A null or non-lifecycle Activity therefore still runs
 * the request with only the scheduler step, and the result goes to the caller's observer.
 */
package com.net.httpworker.repository

import android.app.Activity
import android.text.TextUtils
import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.rx.RxSchedulers
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.PayResult
import com.net.httpworker.entity.PaymentParam
import com.net.httpworker.http.PaymentService

object PaymentRepo : BaseRepo() {

    /**
     * Created through JannuApi on first access and cached by the lazy delegate.
     */
    val paymentService: PaymentService by lazy {
        JannuApi.instance().create(PaymentService::class.java)
    }

    fun queryOrderPaytmApp(activity: Activity?, orderId: String, observer: BaseObserver<PayResult>) {
        val param = CommParam()
        param.addParam("order_no", orderId)
        paymentService.queryOrderPaytmApp(param.body())
            .compose(this.transformer(activity))
            .subscribe(observer)
    }

    /**
     * payment and id are always sent. Each optional string field is sent only when
     * TextUtils.isEmpty finds it neither null nor zero-length, so unset values never reach
     * addParam.
     */
    fun getOrderInfo(activity: Activity?, paymentParam: PaymentParam, observer: BaseObserver<PayOrderData>) {
        val param = CommParam()
        param.addParam("payment", paymentParam.payment)
        param.addParam("id", paymentParam.id)
        if (!TextUtils.isEmpty(paymentParam.page_location)) {
            param.addParam("page_location", paymentParam.page_location)
        }
        if (!TextUtils.isEmpty(paymentParam.source)) {
            param.addParam("source", paymentParam.source)
        }
        if (!TextUtils.isEmpty(paymentParam.source_id)) {
            param.addParam("source_id", paymentParam.source_id)
        }
        if (!TextUtils.isEmpty(paymentParam.anchor_id)) {
            param.addParam("anchor_id", paymentParam.anchor_id)
        }
        if (!TextUtils.isEmpty(paymentParam.anchor_type)) {
            param.addParam("anchor_type", paymentParam.anchor_type)
        }
        if (!TextUtils.isEmpty(paymentParam.story_id)) {
            param.addParam("story_id", paymentParam.story_id)
        }
        if (!TextUtils.isEmpty(paymentParam.story_type)) {
            param.addParam("story_type", paymentParam.story_type)
        }
        if (!TextUtils.isEmpty(paymentParam.story_group_id)) {
            param.addParam("story_group_id", paymentParam.story_group_id)
        }
        if (!TextUtils.isEmpty(paymentParam.number_id)) {
            param.addParam("number_id", paymentParam.number_id)
        }
        if (!TextUtils.isEmpty(paymentParam.pop_code)) {
            param.addParam("pop_code", paymentParam.pop_code)
        }
        if (!TextUtils.isEmpty(paymentParam.pop_type)) {
            param.addParam("pop_type", paymentParam.pop_type)
        }
        if (!TextUtils.isEmpty(paymentParam.video_id)) {
            param.addParam("video_id", paymentParam.video_id)
        }
        if (!TextUtils.isEmpty(paymentParam.photo_id)) {
            param.addParam("photo_id", paymentParam.photo_id)
        }
        // packages_show is checked only for null, unlike the string fields, so any non-null value
        // is sent as is.
        if (paymentParam.packages_show != null) {
            param.addParam("packages_show", paymentParam.packages_show)
        }
        paymentService.getOrderInfo(param.body())
            .compose(this.transformer(activity))
            .subscribe(observer)
    }

    /**
     * data is sent unchanged beside the order number, and the response arrives as a PayResult like
     * the other queries.
     */
    fun queryGoogleOrder(activity: Activity?, data: String, orderNo: String, observer: BaseObserver<PayResult>) {
        val param = CommParam()
        param.addParam("data", data)
        param.addParam("order_no", orderNo)
        paymentService.queryGoogleOrder(param.body())
            .compose(this.transformer(activity))
            .subscribe(observer)
    }

    /**
     * orderNo may be null and is passed to addParam as is.
     */
    fun queryOrder(activity: Activity?, orderNo: String?, observer: BaseObserver<PayResult>) {
        val param = CommParam()
        param.addParam("order_no", orderNo)
        paymentService.queryOrder(param.body())
            .compose(if (activity == null) RxSchedulers.mainThread() else this.transformer(activity))
            .subscribe(observer)
    }

}
