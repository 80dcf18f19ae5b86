/*
 * Receives the loaded payment methods, and the list may be null.
 */
package com.cb.store.callback

import com.net.httpworker.entity.Payment

interface PaymentResultCallback {
    fun onPayments(payments: List<Payment>?)
}
