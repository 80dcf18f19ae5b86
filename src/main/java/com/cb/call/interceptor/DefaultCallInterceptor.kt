/*
 * Intercepts a call whenever the manager reports isCalling, except a strategy_call that matches
 * the manager's current caller and callee while its state is 1. hasExecuteContent shows the
 * not_call toast and returns true.
 */
package com.cb.call.interceptor

import com.cb.call.CallManager
import com.cb.call.R
import com.cb.call.bean.CallInfo
import com.library.common.view.CommonToast

class DefaultCallInterceptor : CallInterceptor {
    override fun intercept(callBaseInfo: CallInfo?, manager: CallManager): Boolean {
        val callSource: String? = callBaseInfo?.callSource
        val caller: String? = callBaseInfo?.caller
        val callee: String? = callBaseInfo?.callee

        val state = manager.state
        val existCaller = manager.caller
        val existCallee = manager.callee

        // All four ids must be non-empty. So a null or empty id on either side falls through to
        // the isCalling result, even for a strategy_call.
        if (!caller.isNullOrEmpty() && !callee.isNullOrEmpty()
            && !existCaller.isNullOrEmpty() && !existCallee.isNullOrEmpty()
            && caller == existCaller && callee == existCallee
            && "strategy_call" == callSource
            && state == 1) {
            return false
        }
        return manager.isCalling
    }

    override fun hasExecuteContent(): Boolean {
        CommonToast.makeText().show(R.string.not_call)
        return true
    }
}
