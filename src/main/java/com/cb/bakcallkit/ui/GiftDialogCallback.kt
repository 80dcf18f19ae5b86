/*
 * Relays the gift dialog's actions. Sending dismisses the dialog and has the presenter send the
 * gift to the call's opposite user and channel. Recharging dismisses it and opens the coin charge
 * dialog.
 */
package com.cb.bakcallkit.ui

import android.content.Context
import com.cb.bakcallkit.CommonCallManager
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.net.httpworker.entity.GiftsBean

class GiftDialogCallback(
    private val activity: CallActivity,
    private val context: Context
) : IGiftServiceCallback {

    override fun onSendGiftBean(count: Int, bean: GiftsBean?) {
        GiftServiceProvider.dismissGiftDialog()
        // Nothing is sent when presenter is null.
        activity.presenter?.sendGift(
            CommonCallManager.get().oppoSiteId,
            CommonCallManager.get().channel,
            count,
            bean
        )
    }

    override fun goReCharge() {
        GiftServiceProvider.dismissGiftDialog()
        StoreServiceProvider.showCoinChargeDialog(context, 2, null)
    }
}
