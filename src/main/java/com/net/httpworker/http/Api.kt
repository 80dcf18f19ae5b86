package com.net.httpworker.http

import com.library.common.BuildConstant

/**
 * Build-level values of the backend that callers outside the Retrofit services need.
 */
object Api {
    /** The app id every request and report carries (BuildConstant.APP_ID). */
    @JvmField
    val appId: Int = BuildConstant.APP_ID

    /**
     * The backend address without the trailing slash, so paths starting with "/" can be
     * appended, e.g. APP_DOMAIN + "/user/avatar/42/4".
     */
    @JvmField
    val APP_DOMAIN: String = BuildConstant.APP_URL.trimEnd('/')
}
