/*
 * Lazily creates a file-private HashMap from String keys to Int counts, initially empty.
 */
package com.cb.call

private val heartCheckErrorMap by lazy { hashMapOf<String, Int>() }
