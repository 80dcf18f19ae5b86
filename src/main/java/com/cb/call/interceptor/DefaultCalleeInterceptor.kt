/*
 * Intercepts every call except one whose caller and callee match the manager's current pair while
 * its state is 1. hasExecuteContent shows the not_answer toast and returns true.
 */
package com.cb.call.interceptor

import com.cb.call.CallManager
import com.cb.call.R
import com.cb.call.bean.CallInfo
import com.library.common.view.CommonToast

class DefaultCalleeInterceptor : CallInterceptor {
    override fun intercept(callBaseInfo: CallInfo?, manager: CallManager): Boolean {
        val caller: String? = callBaseInfo?.caller
        val callee: String? = callBaseInfo?.callee

        val state = manager.state
        val existCaller = manager.caller
        val existCallee = manager.callee

        // Example: the same non-empty caller and callee with state 2 returns true. Any null, empty
        // or differing id also returns true.
        return if (!caller.isNullOrEmpty() && !callee.isNullOrEmpty()
            && !existCaller.isNullOrEmpty() && !existCallee.isNullOrEmpty()
            && caller == existCaller && callee == existCallee) {
            state != 1
        } else {
            true
        }
    }

    override fun hasExecuteContent(): Boolean {
        CommonToast.makeText().show(R.string.not_answer)
        return true
    }
}
