/*
 * Gives static access to the main-module service at "/main/service", resolved and cast on first
 * use. Callers register a LifeEvent observer, pass a context, switch tabs, show the
 * recommended-anchor dialog or ask whether the anchor home screen is on top.
 */
package com.cb.router.provider

import android.content.Context
import androidx.lifecycle.Observer
import com.cb.router.RouteHelper
import com.cb.router.service.IMainInitService
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

object MainServiceProvider {
    private val mainInitService by lazy {
        RouteHelper.findService("/main/service") as IMainInitService
    }

    fun onInit(observer: Observer<LifeEvent>) {
        mainInitService.onInit(observer)
    }

    /**
     * Calls the service's init with the given context.
     */
    fun initContext(context: Context) {
        mainInitService.init(context)
    }

    fun switchTab(index: Int) {
        mainInitService.switchTab(index)
    }

    /**
     * Forwards to showRecommondAnchor, passing the nullable context and anchor list through
     * unchanged.
     */
    fun showRecommondDia(context: Context?, source: String, anchorList: List<AnchorBean>?, anchorCount: String) {
        mainInitService.showRecommondAnchor(context, source, anchorList, anchorCount)
    }

    fun isTopAnchorHomeActivity(): Boolean {
        return mainInitService.isTopAnchorHomeActivity()
    }
}
