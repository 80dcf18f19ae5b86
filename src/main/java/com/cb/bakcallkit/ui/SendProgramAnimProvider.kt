/*
 * Creates an animator sliding the program layout from -200 px to 1 px along X, and throws without
 * a binding.
 */
package com.cb.bakcallkit.ui

import android.animation.ObjectAnimator

class SendProgramAnimProvider(private val holder: CallActivity.CallingHolder) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        return ObjectAnimator.ofFloat(holder.viewBinding?.cslProgramLayout!!, "translationX", -200f, 1f)
    }
}
