/*
 * Declares one Retrofit POST that likes an anchor; the response payload is untyped.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ProfileService{
    @POST("/v1/profile/like")
    fun likeAnchor(@Body body: RequestBody?):Observable<BaseResponse<Any>>
}
