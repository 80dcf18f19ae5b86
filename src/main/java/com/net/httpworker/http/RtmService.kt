/*
 * Declares one Retrofit POST that requests an RTM token, decoding its payload into RtmcToken.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.RtmcToken

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface RtmService {
    @POST("/v1/token/rtm")
    fun getRtmToken(@Body body: RequestBody?):Observable<BaseResponse<RtmcToken>>

}
