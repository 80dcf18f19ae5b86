package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.UPInfo
import com.net.httpworker.entity.UserData

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints used by UserRepo and ReportRepo. Like the other services, every call is a POST of a
 * JSON body wrapped in BaseResponse; the data types are nullable to match the repos' observers.
 */
interface ApiService {

    /**获取用户的金币等账户数据*/
    @POST("/v1/user/account")
    fun userAccount(@Body body: RequestBody?): Observable<BaseResponse<AccountData?>>

    @POST("/v1/user/socialLogin")
    fun socialLogin(@Body body: RequestBody?): Observable<BaseResponse<UserData?>>

    @POST("/v1/user/profile")
    fun userProfile(@Body body: RequestBody?): Observable<BaseResponse<AnchorData?>>

    /**检查版本更新*/
    @POST("/v1/config/version")
    fun checkUpdate(@Body body: RequestBody?): Observable<BaseResponse<UPInfo>>

    /**
     * 数据埋点上报. The map (CommonPoint's signed fields) is sent as the JSON body as it is, without
     * CommParam's common fields.
     */
    @POST("/v1/user/dataReport/dig")
    fun dig(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    /**上报剧本关键节点*/
    @POST("/v1/user/script/point")
    fun reportScriptPoint(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**上报拨打电话/充值所在页面*/
    @POST("/v1/user/call/location")
    fun reportCallLocation(@Body body: RequestBody?): Observable<BaseResponse<Any>>
}
