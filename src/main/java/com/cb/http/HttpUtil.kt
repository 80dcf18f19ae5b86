/*
 * Sends asynchronous GET requests through the shared JannuApi client, so they reuse its headers,
 * logging and timeouts.
 */
package com.cb.http

import kotlin.LazyThreadSafetyMode
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpUtil {

    fun getClient() : OkHttpClient?{
        return JannuApi.instance().client
    }

    companion object {

        val instance: HttpUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpUtil()
        }

    }


    fun get(url: String, callback: Callback) {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        // A null client means nothing is sent and the callback is never invoked.
        getClient()?.newCall(request)?.enqueue(callback)
    }

}
