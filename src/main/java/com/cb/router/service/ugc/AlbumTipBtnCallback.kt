package com.cb.router.service.ugc

import android.view.View

/**
 * Buttons of the album tip dialog; view is the button tapped.
 */
interface AlbumTipBtnCallback {

    fun onConfirm(view: View)

    fun onCancel(view: View)
}
