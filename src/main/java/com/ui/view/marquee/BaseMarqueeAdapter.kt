/*
 * Supplies MarqueeView with an item count and one view per position.
 */
package com.ui.view.marquee

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface BaseMarqueeAdapter {
    fun getCount(): Int
    fun getView(context: Context,position: Int, parent: ViewGroup): View

}
