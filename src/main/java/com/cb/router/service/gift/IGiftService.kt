package com.cb.router.service.gift

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.GiftsBean

/**
 * Gift panel and gift sending of the gift module, reached through the route "/gift/service".
 */
interface IGiftService : IProvider {

    /** Shows the gift panel; the gift the user picks is reported to callback. */
    fun showGiftDialog(context: Context, callback: IGiftServiceCallback?)

    /** Closes the gift panel, if one is shown. */
    fun dismissGiftDialog()

    /**
     * Sends amount of bean to peerId. tradeType tells where the gift is sent from (for example 5 in
     * a call, 6 in a chat) and channel is the call channel, empty outside a call.
     */
    fun sendGift(
        peerId: Int,
        tradeType: Int,
        channel: String?,
        amount: Int,
        bean: GiftsBean,
        callback: ISendGiftCallback?
    )
}
