/*
 * Declares Retrofit endpoints for index languages, anchor lists, say-hi targets and two rankings.
 * The card list, both language lists and discoveryV2 share AnchorListData, and both rankings share
 * RankData. Most methods return a nullable Observable that callers must null-check; sayHi and the
 * rankings return non-null, and only sayHi requires a non-null body.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.RankData
import com.net.httpworker.entity.SayHiData

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeService {
    /**
     * GET with app_id as a query parameter; every other method here posts a request body.
     */
    @GET("/v1/index/languages")
    fun homeLanguage(@Query("app_id")app_id:Int):Observable<BaseResponse<CountryData>>?

    //主播卡片列表
    @POST("/v1/anchor/list_card/v1")
    fun getAnchorListForCard(@Body body: RequestBody?):Observable<BaseResponse<AnchorListData>>?

    //支持打招呼的主播列表
    @POST("/v1/anchor/index/say_hi")
    fun getSayHiAnchorListNew(@Body body: RequestBody?):Observable<BaseResponse<SayHiData>>?

    //打招呼
    @POST("/v1/anchor/index/say_hi_do")
    fun sayHi(@Body body: RequestBody):Observable<BaseResponse<Any>>

    //根据语言获取主播列表
    @POST("/v1/anchor/list/v3")
    fun getAnchorListByLanguage(@Body body: RequestBody?):Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/anchor/list/v4")
    fun getAnchorListByLanguageHoldu(@Body body: RequestBody?):Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/anchor/discovery/v2")
    fun discoveryV2(@Body body: RequestBody?):Observable<BaseResponse<AnchorListData>>?

    //充值排行
    @POST("/v1/user/recharge/list")
    fun getChargeRank(@Body body: RequestBody?):Observable<BaseResponse<RankData>>

    //收入排行
    @POST("/v1/anchor/list/income_ranking")
    fun getIncomeRank(@Body body: RequestBody?):Observable<BaseResponse<RankData>>

}
