/*
 * Reports a download's result: a file path on success, otherwise failure.
 */
package com.cb.im

interface FileDownLoadListener {
    fun onDownLoadSuccess(filePath: String)
    fun onDownLoadFailure()
}
