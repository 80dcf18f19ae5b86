/*
 * Callbacks BaseObserver invokes for code 7001 and token-failure responses.
 */
package com.library.common.http

abstract class HandleNetError {
    abstract fun countryDisable()
    abstract fun tokenInvalid()
}
