/*
 * Callbacks that receive a VIP product list and payment methods; either list may be null.
 */
package com.cb.store

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

interface IVipView : IBaseView {

    fun onVipProductList(productList: List<Product>?)

    fun onPaymentList(paymentList: List<Payment>?)
}
