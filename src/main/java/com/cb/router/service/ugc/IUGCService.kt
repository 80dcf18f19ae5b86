package com.cb.router.service.ugc

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Report, block and album dialogs of the UGC module, reached through the route "/ugc/service".
 */
interface IUGCService : IProvider {

    /** Shows the choice before a report of oppoSiteId; scenesType is where the report starts. */
    fun showPreReportDia(context: Context, scenesType: Int, oppoSiteId: String)

    /** Shows the report dialog for peerId; scenesType is where the report starts. */
    fun showReportDialog(context: Context, scenesType: Int, peerId: String)

    /** Shows the dialog to block peerId. */
    fun showBlockDialog(context: Context, peerId: String)

    /**
     * Shows the album tip dialog. Optional: by default nothing is shown and listener is not
     * called; a module that has the dialog overrides this.
     */
    fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback) {
    }
}
