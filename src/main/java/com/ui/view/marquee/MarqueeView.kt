/*
 * A ViewFlipper that cycles through child views built by a BaseMarqueeAdapter, using in and out
 * animations chosen in the constructor. setAdapter stores the adapter and rebuilds every child
 * through generateView. start toggles flipping, and stop halts it. The flip interval and direction
 * come from the mv_interval and mv_direction attributes, which are read only when no animation is
 * already set.
 */
package com.ui.view.marquee

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import com.ui.view.MarqueeBroadcastAdapter
import com.ui.view.R

class MarqueeView(context: Context?, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    private var adapter: BaseMarqueeAdapter? = null

    fun setAdapter(adapter: BaseMarqueeAdapter) {
        this.adapter = adapter
        generateView()
    }

    /**
     * Works only when the stored adapter is a MarqueeBroadcastAdapter or null; any other
     * BaseMarqueeAdapter makes the cast throw.
     */
    fun getAdapter(): MarqueeBroadcastAdapter? {
        return adapter as MarqueeBroadcastAdapter?
    }

    var onEnd: (() -> Unit)? = null

    enum class Direction(val style: Int) {
        START_TO_END(0), TOP_TO_BOTTOM(1), END_TO_START(2), BOTTOM_TO_TOP(3)
    }

    /**
     * The mv_direction integer indexes this array, so 2 selects END_TO_START, which enters from
     * the right and leaves to the left. Values outside 0..3 throw an out-of-bounds exception.
     */
    private var directionArray = arrayOf(Direction.START_TO_END,
        Direction.TOP_TO_BOTTOM,
        Direction.END_TO_START,
        Direction.BOTTOM_TO_TOP)


    private var repeatCount: Int = 0

    init {
        if (context != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView)
            if (array != null) {
                var inAnimation = inAnimation
                var outAnimation = outAnimation
                if (inAnimation == null || outAnimation == null) {
                    val directionIndex = array.getInt(R.styleable.MarqueeView_mv_direction, 0)
                    // Defaults to 2000 ms when the attribute is absent. The interval is applied
                    // only inside this branch.
                    val interval = array.getInt(R.styleable.MarqueeView_mv_interval, 2000)
                    flipInterval = interval
                    val direction = directionArray[directionIndex]
                    when (direction) {
                        Direction.START_TO_END -> {
                            inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_left_in)
                            outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_right_out)
                        }

                        Direction.TOP_TO_BOTTOM -> {
                            inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_top_in)
                            outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out)
                        }

                        Direction.END_TO_START -> {
                            inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_right_in)
                            outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_left_out)
                        }

                        Direction.BOTTOM_TO_TOP -> {
                            inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in)
                            outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_top_out)
                        }
                    }
                }
                array.recycle()
                // If both animations already existed, the same ones are simply set again.
                setInAnimation(inAnimation)
                setOutAnimation(outAnimation)
            }
        }
        repeatCount = 1
    }

    fun generateView() {
        // Clearing first means repeated setAdapter or generateView calls replace the children
        // rather than append duplicates.
        removeAllViews()
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adapter?.apply {
            for(i in 0 until getCount()){
                // Inside apply, context resolves to this view's context, and this@MarqueeView is
                // needed because this refers to the adapter. A count of zero leaves the flipper
                // empty.
                addView(getView(context,i,this@MarqueeView),layoutParams)
            }
        }
    }


    fun start() {
        repeatCount = 1
        // Calling start while flipping stops the flipper instead of restarting it.
        if (isFlipping) {
            stop()
        } else {
            startFlipping()
        }
    }

    fun stop() {
        stopFlipping()
    }
}
