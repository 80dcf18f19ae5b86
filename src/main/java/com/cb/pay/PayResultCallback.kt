/*
 * Reports a payment's outcome as success, failure or cancel, with method, order and extra data.
 */
package com.cb.pay

interface PayResultCallback {
    fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?)
    fun onPayFail(payMethod: Int, orderNo: String?, extra: String?)
    fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?)
}
