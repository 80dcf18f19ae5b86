/*
 * Keeps a file-private, lazily created, initially empty list of CallInterceptor entries.
 */
package com.cb.call

import com.cb.call.interceptor.CallInterceptor

private val interceptors: MutableList<CallInterceptor> by lazy { mutableListOf() }
