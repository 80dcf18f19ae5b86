/*
 * Implements the calling interface by handing isCalling, call and fromFcmPush to the service at
 * "/call/service". That service is resolved and cast on first use and then cached.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.ICallingService

object CallingServiceProvider : ICallingService {

    private val service by lazy {
        RouteHelper.findService("/call/service") as ICallingService
    }

    override fun init(context: Context?) {

    }

    override fun isCalling(): Boolean {
        return service.isCalling()
    }

    override fun call(source: String, peerId: String?) {
        return service.call(source, peerId)
    }

    override fun fromFcmPush(remoteId: String) {
        service.fromFcmPush(remoteId)
    }
}
