/*
 * Reports an upload's result: a URL on success, otherwise failure.
 */
package com.cb.im

interface FileUpLoadListener {
    fun onUpLoadSuccess(url: String)
    fun onUpLoadFailure()
}
