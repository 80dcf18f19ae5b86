package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

/**
 * Outcome of IGiftService.sendGift; exactly one member is called per send.
 */
interface ISendGiftCallback {

    /** The gift was paid for; peerId, channel and bean are those of the send. */
    fun sendSuccess(peerId: Int, channel: String?, bean: GiftsBean)

    /** The gift needs a VIP membership (server code 6002). */
    fun needVipCharge()

    /** The balance is too low for the gift (server code 6003). */
    fun needCoinCharge()

    /** The server asks for its non-pay dialog instead (server code 6020). */
    fun needNonPayDialog()

    /** Any other failure; error is the server's code or message, possibly null. */
    fun onFailure(error: String?)
}
