/*
 * Declares Retrofit endpoints for creating a payment order, decoded as PayOrderData, and for three
 * order queries that all decode into PayResult.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.PayResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentService {
    @POST("/v1/payment/pay")
    fun getOrderInfo(@Body body: RequestBody?):Observable<BaseResponse<PayOrderData>>

    /**
     * Same request and response types as queryOrder and queryOrderPaytmApp; only the path differs,
     * so the caller picks the endpoint.
     */
    @POST("/v1/payment/query/google")
    fun queryGoogleOrder(@Body body: RequestBody?):Observable<BaseResponse<PayResult>>

    @POST("/v1/payment/query")
    fun queryOrder(@Body body: RequestBody?):Observable<BaseResponse<PayResult>>

    @POST("/v1/payment/query/paytm")
    fun queryOrderPaytmApp(@Body body: RequestBody?):Observable<BaseResponse<PayResult>>
}
