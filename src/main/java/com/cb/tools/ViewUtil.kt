/*
 * Assigns one click listener to each view in the array and skips null entries.
 */
package com.cb.tools

import android.view.View

object ViewUtil {

    fun setMultipartClick(views: Array<View?>, listener: View.OnClickListener) {
        for (v in views) {
            v?.setOnClickListener(listener)
        }
    }
}
