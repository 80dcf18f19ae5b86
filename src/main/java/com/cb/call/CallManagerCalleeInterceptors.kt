/*
 * Keeps a file-private, initially empty list of CallInterceptor entries, created lazily.
 */
package com.cb.call

import com.cb.call.interceptor.CallInterceptor

private val calleeInterceptors: MutableList<CallInterceptor> by lazy { mutableListOf() }
