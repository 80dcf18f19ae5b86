/*
 * Declares Retrofit endpoints for sending messages, uploading a file and reporting messages read.
 * uploadFile posts a MultipartBody as a plain body, so its own multipart content type and boundary
 * go out unchanged.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.UploadData

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface MessageService {

    @POST("/v1/message/sendV1")
    fun sendMessageV1(@Body body: RequestBody?):Observable<BaseResponse<Any>>?

    @POST("/v1/message/upload")
    fun uploadFile(@Body body: MultipartBody?):Observable<BaseResponse<UploadData>>

    @POST("/v1/message/read")
    fun reportMessageRead(@Body body: RequestBody?):Observable<BaseResponse<Any>>?

}
