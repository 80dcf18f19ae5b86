/*
 * Declares Retrofit endpoints that fetch product lists for store, popup and new-user slots under
 * /v1/payment. Eleven of the thirteen methods decode into the shared ProductData type, so callers
 * handle every list through one type. The two PopupTimes calls report a display and take an
 * untyped Any payload. Every path starts with a slash, so Retrofit resolves it from the host root,
 * not below the base URL's path.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProductData

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ProductService {

    //获取首充商品
    @POST("/v1/payment/product/newUser")
    fun getFirstChargeProduct(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //获取卡片弹窗商品列表
    @POST("/v1/payment/product/CardPopup")
    fun getCardPop(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //钻石商城列表
    @POST("/v1/payment/product/diamondStore")
    fun getCoinProductForStore(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //查询商品列表
    @POST("/v1/payment/task/find")
    fun getNewProduct(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //金币充值岛
    @POST("/v1/payment/product/diamondWill")
    fun getCoinWillingnessProduct(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //获取金币充值岛弹窗
    @POST("/v1/payment/product/diamondPopup")
    fun getCoinProductForPopup(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //通知金币充值岛展示
    @POST("/v1/payment/product/diamondPopupTimes")
    fun reportDiamondPopupShow(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    //Vip商城列表
    @POST("/v1/payment/product/vipStore")
    fun getVipProductForStore(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //Vip充值岛
    @POST("/v1/payment/product/vipWill")
    fun getVipWillingnessProduct(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //获取Vip充值岛弹窗
    @POST("/v1/payment/product/vipPopup")
    fun getVipProductForPopup(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

    //通知vip充值岛展示
    @POST("/v1/payment/product/vipPopupTimes")
    fun reportVipPopupShow(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    //新手福利商品列表
    @POST("/v1/payment/product/newUserProductList")
    fun getNewUserProductList(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>


    /**
     * Payment ways also decode into ProductData, the same type as the product lists, and are
     * posted under /v1/payment/product.
     */
    @POST("/v1/payment/product/ways")
    fun getPaymentWays(@Body body: RequestBody?):Observable<BaseResponse<ProductData>>

}
