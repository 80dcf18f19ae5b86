/*
 * Implements the match interface by passing closeMatchSuccessPage, currentMatching and setUnread
 * to the service at "/match/service". That service is resolved on first use and then cached.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.IConstellationService

object ConstellationServiceProvider : IConstellationService {
    private val service by lazy {
        RouteHelper.findService("/match/service") as IConstellationService
    }

    override fun init(context: Context?) {

    }

    override fun closeMatchSuccessPage() {
        service.closeMatchSuccessPage()
    }

    override fun currentMatching(): Boolean {
        return service.currentMatching()
    }

    override fun setUnread(count: String) {
        service.setUnread(count)
    }
}
