package com.library.common.http.interceptor

import com.library.common.language.MultiLanguages
import com.library.common.user.UserManager
import com.library.common.utils.AppUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client headers to every request: app id, platform, app version, app language, and the
 * login token once there is one. Values are read per request, so a new login or language is sent
 * at once. A header the request already carries is replaced.
 */
class HeaderInterceptor(private val appId: Int, private val platform: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("app-id", appId.toString())
            .header("platform", platform)
        headerValue { AppUtil.getAppVersion() }?.let { builder.header("app-version", it) }
        headerValue { MultiLanguages.getCAppLanguage() }?.let { builder.header("locale", it) }
        headerValue { UserManager.instance().token }?.let { builder.header("token", it) }
        return chain.proceed(builder.build())
    }

    /**
     * The value when it is non-empty and plain ASCII (OkHttp rejects other header characters),
     * else null; a failing read also gives null, so a header problem never fails the request.
     */
    private fun headerValue(read: () -> String?): String? {
        val value = try {
            read()
        } catch (e: Exception) {
            null
        }
        if (value.isNullOrEmpty()) return null
        return if (value.all { it in ' '..'~' }) value else null
    }
}
