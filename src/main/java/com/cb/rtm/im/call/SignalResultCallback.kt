/*
 * Receives the SDK's success or failure acknowledgement for one call-signal operation.
 */
package com.cb.rtm.im.call

interface SignalResultCallback {

    fun onSendSignalSuccess()

    fun onSendSignalFailure(code: Int?, msg: String?)
}
