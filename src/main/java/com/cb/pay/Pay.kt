/*
 * Holds one pending payment: each generate method records the sku, order and URLs its channel
 * needs and sets pay to that channel's code. Fields a method does not set keep their previous
 * values.
 */
package com.cb.pay

import com.library.common.App

class Pay {
    /**
     * Defaults to 1, the same value generateGooglePay sets.
     */
    var pay = 1
    var skuId = ""
    var orderNo : String? = ""
    var webPayUrl: String? = ""
    var intentUrl: String? = ""
    var source : String? = ""
    fun generateGooglePay(
        skuId: String,
        orderNo: String
    ) {
        this.skuId = skuId
        this.orderNo = orderNo
        this.pay = 1
    }

    fun generatePaytmPay(
        skuId: String, orderNo: String, intentUrl: String, webPayUrl: String,
    ) {
        this.skuId = skuId
        this.orderNo = orderNo
        this.webPayUrl = webPayUrl
        this.intentUrl = intentUrl
        // A null or empty version gives 4, the same code generateWebPay sets; both URLs are stored
        // either way.
        val paytmVersion = PayUtils.getPaytmVersion(App.getContext())
        // Without Paytm installed, fall back to web pay
        this.pay = if (paytmVersion.isNullOrEmpty()) 4 else 2
    }

    fun generateUpiPay(skuId: String, orderNo: String, intentUrl: String) {
        this.skuId = skuId
        this.orderNo = orderNo
        this.intentUrl = intentUrl
        this.pay = 3
    }

    fun generateWebPay(
        skuId: String,
        webPayUrl: String,
        source: String?,
    ) {
        this.skuId = skuId
        this.webPayUrl = webPayUrl
        this.pay = 4
        this.source = source
    }

}
