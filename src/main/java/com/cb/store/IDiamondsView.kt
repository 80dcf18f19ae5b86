/*
 * Callbacks DiamondsPresenter uses to deliver product lists, payment methods, the balance and
 * single packages; a null package means the loaded list was null or empty.
 */
package com.cb.store

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

interface IDiamondsView : IBaseView{

    /**
     * 显示商品列表
     */
    fun onDiamondsList(productList: List<Product>?)

    fun onPaymentList(paymentList: List<Payment>?)

    fun onMyBalance(money: Int)

    fun onFirstChargePackage(product: Product?)

    /**
     * 新客充值产品
     */
    fun onNewUserPackage(product: Product?)

    /**
     * 意愿于充值产品
     */
    fun onCoinWillnessProduct(product: Product?)

}
