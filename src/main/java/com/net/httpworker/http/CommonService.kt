/*
 * Declares Retrofit endpoints for index labels, adverts, check-in tasks, reports, broadcasts,
 * message switch settings and two data uploads. Bodies are prebuilt RequestBody objects that
 * Retrofit sends as they are, without a converter, so callers must encode the payload themselves.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.BroadcastEntity
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.Prize
import com.net.httpworker.entity.SignInConfig

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface CommonService {
    /**
     * The only GET in this interface; app_id is appended as a query parameter, and the nullable
     * return type makes callers null-check the Observable.
     */
    @GET("/v1/index/labels")
     fun getLabelList(@Query("app_id")app_id:Int,):Observable<BaseResponse<HomeLabelData>>?

    @POST("/v1/adverts/list")
    fun getAdsList(@Body body: RequestBody?):Observable<BaseResponse<AdsData>>?

    @POST("/v1/user/task/checkin")
    fun getSignPrizeList(@Body body: RequestBody?):Observable<BaseResponse<Prize>>?

    @POST("/v1/user/task/checkin_receive")
    fun signIn(@Body body: RequestBody?):Observable<BaseResponse<Any>>?

    @POST("/v1/index/show")
    fun signConfig(@Body body: RequestBody?):Observable<BaseResponse<SignInConfig>>?

    @POST("/v1/user/inform/create")
    fun report(@Body body: RequestBody?):Observable<BaseResponse<Any>>?

    @POST("/v1/user/broadcast/list")
    fun getBroadcastInfo(@Body body: RequestBody?):Observable<BaseResponse<BroadcastEntity>>

    @POST("/v1/message/switch/list")
    fun getNotDisturbStatus(@Body body: RequestBody?):Observable<BaseResponse<DisturbEntity>>

    /**
     * Answers with the same DisturbEntity type as getNotDisturbStatus.
     */
    @POST("/v1/message/switch/operation")
    fun setNotDisturbStatus(@Body body: RequestBody?):Observable<BaseResponse<DisturbEntity>>

    @POST("/v1/user/dataReport/userAppList")
    fun userAppList(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * The single PUT in this interface; every other call here uses POST.
     */
    @PUT("/v1/user/fbtroas/update")
    fun reportFirebaseTroas(@Body body: RequestBody?): Observable<BaseResponse<Any>>
}
