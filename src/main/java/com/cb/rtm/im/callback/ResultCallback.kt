/*
 * Reports whether an operation succeeded, or failed with a code and message.
 */
package com.cb.rtm.im.callback

// 结果回调
interface ResultCallback {
    fun onSuccess()

    fun onFailure(code: Int, msg: String?)
}
