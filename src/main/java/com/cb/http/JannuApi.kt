package com.cb.http

import com.library.common.BuildConstant
import com.library.common.http.interceptor.HeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class JannuApi private constructor() {

    private var mRetrofit: Retrofit? = null
    var client: OkHttpClient? = null
        private set

    companion object {

        @Volatile
        private var mInstance: JannuApi? = null

        fun instance(): JannuApi {
            return mInstance ?: synchronized(this) {
                mInstance ?: JannuApi().also { mInstance = it }
            }
        }
    }

    init {
        // 获取retrofit的实例
        initLibrary()
    }

    fun initLibrary(){
        val logging = HttpLoggingInterceptor()
        // Bodies and headers carry the session token and device ids, so they are logged in full
        // only in a debug build; a release build logs nothing.
        logging.level = if (BuildConstant.LOG_DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        // The header interceptor is added before logging, so logged requests already carry its
        // headers.
        client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(BuildConstant.APP_ID, BuildConstant.APP_PLATFORM))
            .addInterceptor(logging)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        // Retrofit requires APP_URL to end with "/". Calling initLibrary again replaces both
        // client and Retrofit, but services created earlier keep the old client.
        mRetrofit = Retrofit.Builder()
            .baseUrl(BuildConstant.APP_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>?): T {
        // mRetrofit is set during construction, so it is never null here.
        return mRetrofit!!.create(service)
    }


}
