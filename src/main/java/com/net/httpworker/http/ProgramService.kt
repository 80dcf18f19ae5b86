/*
 * Declares Retrofit endpoints for an anchor's program list and two order-placing calls. All three
 * require a non-null body and return a nullable Observable that callers must null-check.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProgramList

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ProgramService {
    @POST("/v1/anchor/list/program_guides")
    fun getProgramListForAnchor(@Body body: RequestBody):Observable<BaseResponse<ProgramList>>?

    @POST("/v1/user/program/add_order")
    fun placeProgramOrder(@Body body: RequestBody):Observable<BaseResponse<Any>>?

    @POST("/v1/user/program/add_order_n")
    fun placeProgramOrderN(@Body body: RequestBody):Observable<BaseResponse<Any>>?

}
