/*
 * Registers the IUGCService implementation under the ARouter path "/ugc/service". Each call builds
 * a new report, pre-report or block dialog and shows it for the given peer. init does nothing.
 */
package com.cb.bakugcui.serviceImpl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bakugcui.BlockTipDialog
import com.cb.bakugcui.PreReportDialog
import com.cb.bakugcui.ReportDialog
import com.cb.router.service.ugc.IUGCService

@Route(path = "/ugc/service")
class UGCServiceImp :IUGCService{

    override fun init(context: Context?) {

    }

    override fun showPreReportDia(context: Context, scenesType: Int, oppoSiteId: String) {
        val dia = PreReportDialog()
        dia.showDialog(context,scenesType,oppoSiteId)
    }

    override fun showReportDialog(context: Context, scenesType: Int, peerId: String) {
        ReportDialog().showReportDialog(context, scenesType, peerId)
    }

    override fun showBlockDialog(context: Context, peerId: String) {
        BlockTipDialog().showBlockDialog(context, peerId)
    }

}
