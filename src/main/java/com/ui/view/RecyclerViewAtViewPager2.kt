package com.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A RecyclerView that sits inside a ViewPager2 page. While a finger moves mostly along a direction
 * in which this list can still scroll, the pager is kept from taking the gesture; otherwise the
 * pager gets it, so sideways swipes still turn pages.
 */
class RecyclerViewAtViewPager2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val dy = ev.y - startY
                // A positive direction means content further on; a finger moving left (dx < 0)
                // asks for the content to the right.
                val disallow = if (abs(dx) > abs(dy)) {
                    canScrollHorizontally(if (dx < 0) 1 else -1)
                } else {
                    canScrollVertically(if (dy < 0) 1 else -1)
                }
                parent?.requestDisallowInterceptTouchEvent(disallow)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
