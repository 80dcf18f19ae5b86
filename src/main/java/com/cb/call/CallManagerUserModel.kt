/*
 * Holds one file-private UserModel, constructed lazily on first access.
 */
package com.cb.call

import com.net.httpworker.model.UserModel

private val userModel by lazy { UserModel() }
