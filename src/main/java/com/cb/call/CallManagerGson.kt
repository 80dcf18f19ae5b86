/*
 * Provides one lazily built, file-private Gson with its default configuration.
 */
package com.cb.call

import com.google.gson.Gson

private val gson by lazy { Gson() }
