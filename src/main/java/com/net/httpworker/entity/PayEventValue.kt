@file:JvmName("PayEventKt")

package com.net.httpworker.entity

/**
 * The one PayEvent shared by every screen of a purchase: the screen that leads to a purchase fills
 * in the source and anchor, and the store and payment pages add the product fields and track it.
 * Java reaches it as PayEventKt.getPayEventValue() / setPayEventValue().
 */
var payEventValue: PayEvent = PayEvent()
