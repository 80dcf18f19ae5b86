package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

/**
 * Choices made in the gift panel.
 */
interface IGiftServiceCallback {

    /** The user picked count of bean to send. */
    fun onSendGiftBean(count: Int, bean: GiftsBean?)

    /** The user asked to buy more coins from the panel. */
    fun goReCharge()
}
