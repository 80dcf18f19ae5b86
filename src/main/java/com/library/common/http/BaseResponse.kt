package com.library.common.http

import com.google.gson.annotations.SerializedName

/**
 * * 描述: 响应数据基类
 */
class BaseResponse<out T> {
    @SerializedName("success")
    @get:JvmName("success")
    public var isSuccess: Boolean = false

    /**
     * These defaults hold when Gson finds no matching field.
     */
    @SerializedName("error_code")
    public var errorCode: String = ""

    @SerializedName("error_message")
    public var errorMsg: String = ""

    var data: @UnsafeVariance T? = null

    /** Java callers and Kotlin callers written against a Java getter call isSuccess(). */
    fun isSuccess(): Boolean = isSuccess

}
