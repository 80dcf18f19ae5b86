/*
 * Exposes the report, block and album-tip dialogs through a static object that forwards each call
 * unchanged to the IUGCService RouteHelper finds under "/ugc/service". The lookup and cast run
 * once, on first use, and throw if the result is not an IUGCService. init does nothing.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.cb.router.service.ugc.IUGCService

object UGCServiceProvider : IUGCService {
    private val ugcRouteService: IUGCService = RouteHelper.findService("/ugc/service") as IUGCService

    override fun init(context: Context?) {
    }

    override fun showPreReportDia(context: Context, scenesType: Int, oppoSiteId: String) {
        ugcRouteService.showPreReportDia(context, scenesType, oppoSiteId)
    }

    override fun showReportDialog(context: Context, scenesType: Int, peerId: String) {
        ugcRouteService.showReportDialog(context, scenesType, peerId)
    }

    override fun showBlockDialog(context: Context, peerId: String) {
        ugcRouteService.showBlockDialog(context, peerId)
    }

    override fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback) {
        ugcRouteService.showAlbumTipDialog(context, listener)
    }
}
