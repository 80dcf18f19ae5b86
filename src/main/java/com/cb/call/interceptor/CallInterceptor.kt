/*
 * Checks a call against the manager's current state, and implementations also supply a follow-up
 * action.
 */
package com.cb.call.interceptor

import com.cb.call.CallManager
import com.cb.call.bean.CallInfo

interface CallInterceptor {

    fun intercept(info: CallInfo?, manager: CallManager): Boolean

    fun hasExecuteContent(): Boolean
}
