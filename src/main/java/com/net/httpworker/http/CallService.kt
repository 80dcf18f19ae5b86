/*
 * Declares Retrofit endpoints for calls under v2/call plus two profile mark endpoints, each
 * wrapped in BaseResponse inside an Observable. Typed payloads exist only for invite, accept,
 * state check, evaluation config and income; every other call takes Any.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.CallState
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.VideoChatEvaluate

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CallService {

    /**
     * No leading slash, so Retrofit resolves this path below the base URL's path, while the
     * slash-prefixed paths here (check, start, mark, income) replace that path; the two styles
     * reach the same place only when the base URL's path is just "/".
     */
    @POST("v2/call/invited")
    fun invitedCall(@Body body: RequestBody?):Observable<BaseResponse<CallBaseInfo>>

    @POST("v2/call/cancel")
    fun cancelCall(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    @POST("v2/call/accept")
    fun acceptCall(@Body body: RequestBody?):Observable<BaseResponse<CallBaseInfo>>

    @POST("v2/call/refused")
    fun refuesdCall(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    @POST("v2/call/close")
    fun closeCall(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    /**
     * The only GET here; the channel name goes into the query string as channel_name instead of a
     * request body.
     */
    @GET("/v2/call/check")
    fun checkCallState(@Query("channel_name")channel:String):Observable<BaseResponse<CallState>>

    //上报虚假通话
    @POST("v2/call/stop")
    fun closeFakeCall(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    //上报虚假通话开始状态
    @POST("/v2/call/start")
    fun reportFakeStart(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    @POST("v2/call/point")
    fun reportCallPoint(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    @POST("/v1/profile/mark/v3")
    fun callEvaluate(@Body body: RequestBody?):Observable<BaseResponse<Any>>

    @POST("/v1/profile/mark/config")
    fun getCallEvaluate(@Body body: RequestBody?):Observable<BaseResponse<VideoChatEvaluate>>

    //通话扣费信息
    @POST("/v2/call/income")
    fun getCallIncome(@Body body: RequestBody?):Observable<BaseResponse<DeductionData>>
}
