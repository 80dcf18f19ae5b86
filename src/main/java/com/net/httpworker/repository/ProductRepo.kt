/*
 * Fetches product and payment data for several screens and reports two popup impressions, all
 * through one lazily built ProductService. Every call builds a fresh CommParam, sends its body to
 * one service endpoint, passes the resulting stream through the transformer() inherited from
 * BaseRepo, and subscribes an observer. The fetch methods deliver a ProductData result to the
 * caller's listener. The two report methods subscribe their own observer, which does nothing with
 * success or failure. No state is kept between calls apart from the service instance.
 */
package com.net.httpworker.repository

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProductData
import com.net.httpworker.http.ProductService

object ProductRepo:BaseRepo() {
    /**
     * Created by JannuApi on first access and then reused by every method here; Kotlin's default
     * lazy mode synchronizes that first creation.
     */
    val productService: ProductService by lazy {
       JannuApi.instance().create(ProductService::class.java)
    }

    fun getNewUserChagrePackge(listener: BaseObserver<ProductData>){
        // No fields are added, so the request carries only what CommParam puts in its body by
        // default; the same holds for every method in this object.
        val commParam = CommParam()
        productService.getNewProduct(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getFirstChargePackge(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getFirstChargeProduct(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getNewUserProductList(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getNewUserProductList(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getCoinWillingessProduct(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getCoinWillingnessProduct(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getVipWillingessProduct(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getVipWillingnessProduct(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getCoinProductListForPopup(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getCoinProductForPopup(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getVipProductListForPopup(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getVipProductForPopup(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getCoinProductListForStore(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getCoinProductForStore(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getVipProductListForStore(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getVipProductForStore(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    fun getCardProductForPop(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getCardPop(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    /**
     * Uses the same ProductData listener type as the product fetches, even though it calls a
     * payment-ways endpoint.
     */
    fun getPaymentWays(listener: BaseObserver<ProductData>){
        val commParam = CommParam()
        productService.getPaymentWays(commParam.body())
            .compose(transformer())
            .subscribe(listener)
    }

    /**
     * Fire-and-forget: the anonymous observer ignores both outcomes, so a caller cannot learn
     * whether the report reached the server; reportDiamondPopupShow works the same way.
     */
    fun reportVipPopupShow(){
        val commParam = CommParam()
        productService.reportVipPopupShow(commParam.body())
            .compose(transformer())
            .subscribe(object : BaseObserver<Any>(){
                override fun onSuccess(data: BaseResponse<Any>?) {
                }

                override fun onFailure(e: Throwable?) {
                }

            })
    }

    fun reportDiamondPopupShow(){
        val commParam = CommParam()
        productService.reportDiamondPopupShow(commParam.body())
            .compose(transformer())
            .subscribe(object : BaseObserver<Any>(){
                override fun onSuccess(data: BaseResponse<Any>?) {
                }

                override fun onFailure(e: Throwable?) {
                }

            })
    }
}
