/*
 * Lazily builds one file-private CallModel on first access.
 */
package com.cb.call

import com.net.httpworker.model.CallModel

private val callModel by lazy { CallModel() }
