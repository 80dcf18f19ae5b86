/*
 * Resolves App.getContext() once on first access and reuses that result afterwards.
 */
package com.cb.call

import com.library.common.App

private val mContext by lazy { App.getContext() }
