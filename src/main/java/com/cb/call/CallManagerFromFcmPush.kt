/*
 * Passes false to the callback's aboutCallBtn, and does nothing when the callback is null.
 */
package com.cb.call

fun CallManager.resetCallButton() {
    callback?.aboutCallBtn(false)
}
