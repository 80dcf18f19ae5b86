/*
 * Adapts the signal send callback into two result methods that also receive signalState. The
 * caller sets signalState before sending, and it is passed through unchanged.
 */
package com.cb.call.listener

import com.cb.rtm.im.call.SignalResultCallback

open class SignalResult : SignalResultCallback {

    var signalState: Int = 5120

    override fun onSendSignalSuccess() {
        onSignalResultSuccess(signalState)
    }

    /**
     * code and msg are forwarded as given, including null.
     */
    override fun onSendSignalFailure(code: Int?, msg: String?) {
        onSignalResultFailure(signalState, code, msg)
    }

    // Subclasses are expected to override both result callbacks
    open fun onSignalResultSuccess(signalState: Int) {
        throw NullPointerException()
    }

    open fun onSignalResultFailure(signalState: Int, code: Int?, msg: String?) {
        throw NullPointerException()
    }
}
