/*
 * Callbacks for the main screen: an anchor list dialog, the IM unread count, device and token
 * errors, whether the discover page shows, and privacy and rating dialogs.
 */
package com.cb.home

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AnchorBean

interface IMainView : IBaseView {
    fun onShowOtherGirlDialog(
        source: String,
        anchorList: MutableList<AnchorBean>?,
        anchorCount: String
    )
    fun updateImUnReadNum(num: Int)
    fun onDeviceDisconnect()
    fun onAccountTokenError()
    fun hasShowDiscoverPage(show: Boolean)

    fun showServicePrivacyDialog()
    fun showRateScoreDialog()
}
