/*
 * Declares two Retrofit POST endpoints, one for the gift list and one for sending a gift, where a
 * send decodes into AccountData.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsData

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface GiftService {
    //聊天礼物列表
    @POST("/v1/gifts/demandList")
    fun giftList(@Body body: RequestBody?):Observable<BaseResponse<GiftsData>>

    //赠送礼物
    @POST("/v1/gifts/sendDemand")
    fun giftSend(@Body body: RequestBody?):Observable<BaseResponse<AccountData>>

}
