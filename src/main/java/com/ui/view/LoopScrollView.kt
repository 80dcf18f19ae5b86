package com.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Scrolls its content in an endless loop, as a moving backdrop: the content is drawn twice, one
 * copy right after the other, and shifted a little every frame. The content is the picture of
 * lsv_src (shown with centerCrop), or the children put in the layout.
 */
class LoopScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /** Scroll speed in pixels per second. */
    var speed: Float
    /** True scrolls upward, false scrolls toward the start edge. */
    var vertical: Boolean

    private var offset = 0f
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LoopScrollView)
        val src = a.getResourceId(R.styleable.LoopScrollView_lsv_src, 0)
        speed = a.getFloat(R.styleable.LoopScrollView_lsv_speed, 30f) * resources.displayMetrics.density
        vertical = a.getInt(R.styleable.LoopScrollView_lsv_orientation, 0) == 0
        a.recycle()
        if (src != 0) {
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(src)
            }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /** Starts (or goes on with) the loop. It runs until [stopScroll]. */
    fun startScroll() {
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The animator only supplies frames: each frame moves the content by speed times the
            // time since the last frame, so the loop also starts before the first layout.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            var last = -1L
            addUpdateListener {
                // Play time since the start, across repeats.
                val now = it.currentPlayTime
                val length = if (vertical) height else width
                if (last >= 0 && length > 0) {
                    val dt = (now - last).coerceAtLeast(0)
                    offset = (offset + speed * dt / 1000f) % length
                    invalidate()
                }
                last = now
            }
            start()
        }
    }

    /** Stops the loop where it is. */
    fun stopScroll() {
        animator?.cancel()
        animator = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        val length = if (vertical) height else width
        if (length <= 0 || offset == 0f) {
            super.dispatchDraw(canvas)
            return
        }
        val save = canvas.save()
        canvas.clipRect(0, 0, width, height)
        if (vertical) canvas.translate(0f, -offset) else canvas.translate(-offset, 0f)
        super.dispatchDraw(canvas)
        // The second copy fills the gap the first one leaves behind.
        if (vertical) canvas.translate(0f, length.toFloat()) else canvas.translate(length.toFloat(), 0f)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }
}
