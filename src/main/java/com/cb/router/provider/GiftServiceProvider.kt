/*
 * Implements the gift interface by handing dialog showing, dismissing and gift sending to the
 * service at "/gift/service". The lookup and cast run once, on the first delegated call. Arguments
 * pass through unchanged, so callbacks and the channel may be null.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean

object GiftServiceProvider : IGiftService {
    private val service by lazy {
        RouteHelper.findService("/gift/service") as IGiftService
    }

    override fun init(context: Context?) {

    }

    override fun showGiftDialog(context: Context, callback: IGiftServiceCallback?) {
        service.showGiftDialog(context, callback)
    }

    override fun dismissGiftDialog() {
        service.dismissGiftDialog()
    }

    override fun sendGift(
        peerId: Int,
        tradeType: Int,
        channel: String?,
        amount: Int,
        bean: GiftsBean,
        callback: ISendGiftCallback?
    ) {
        // Every argument is forwarded as given, and the result arrives only through the optional
        // callback.
        service.sendGift(peerId, tradeType, channel, amount, bean, callback)
    }
}
