/*
 * Declares two Retrofit ad endpoints: viewAdConfig decodes its payload into ViewConfig, while
 * lookAd posts a report whose payload stays untyped as Any.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ad.ViewConfig

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface AdService {
    @POST("/v1/user/ad/viewConfig")
    fun viewAdConfig(@Body body: RequestBody?): Observable<BaseResponse<ViewConfig>>

    @POST("/v1/user/ad/report")
    fun lookAd(@Body body: RequestBody?): Observable<BaseResponse<Any>>
}
