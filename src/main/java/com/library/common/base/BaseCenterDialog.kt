package com.library.common.base

import android.view.Gravity

/**
 * Dialog shown in the middle of the screen. By default it is 80% of the screen wide and as tall as
 * its content; subclasses change that by overriding the rate methods, or at run time with
 * initWidthRate/initHeightRate before the dialog starts (for example from initView).
 */
abstract class BaseCenterDialog : BaseNewDialog() {

    private var widthRate = 0.8f
    private var heightRate = -2f

    /**
     * Same meaning as setDialogWidthRate: -1 match_parent, -2 wrap_content, else a share of the
     * screen width.
     */
    fun initWidthRate(rate: Float) {
        widthRate = rate
    }

    /**
     * Same meaning as setDialogHeightRate: -1 match_parent, -2 wrap_content, else a height in dp.
     */
    fun initHeightRate(rate: Float) {
        heightRate = rate
    }

    override fun setDialogWidthRate(): Float = widthRate

    override fun setDialogHeightRate(): Float = heightRate

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
    }
}
