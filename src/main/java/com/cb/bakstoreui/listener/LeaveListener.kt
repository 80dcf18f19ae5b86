/*
 * Single-callback interface for being told that a dialog was closed.
 */
package com.cb.bakstoreui.listener

interface LeaveListener {
    fun onCloseDialog()
}
