package com.library.common.base

import android.view.Gravity

/**
 * Dialog anchored to the bottom edge: full screen width and as tall as its content unless a
 * subclass overrides the rate methods.
 */
abstract class BaseBottomDialog : BaseNewDialog() {

    override fun setDialogWidthRate(): Float = -1f

    override fun setDialogHeightRate(): Float = -2f

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }
}
