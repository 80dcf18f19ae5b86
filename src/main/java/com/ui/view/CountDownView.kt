package com.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows the time left as HH:MM:SS, each number in its own small box, and counts it down.
 * [startCountDown] starts from a given number of milliseconds; the listener hears every tick and
 * the end.
 */
class CountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /** Hears the count-down: the time left at each tick, then the end. */
    interface OnTickListener {
        fun onTick(leftTimeInMillisecond: Long)
        fun onFinish()
    }

    private val tvHour: TextView
    private val tvMinute: TextView
    private val tvSecond: TextView
    private val colons: List<TextView>
    private var timer: CountDownTimer? = null
    private var onTickListener: OnTickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.CountDownView)
        val density = resources.displayMetrics.density
        val textSizePx = a.getDimension(R.styleable.CountDownView_cdv_textSize, 11 * resources.displayMetrics.scaledDensity)
        val textColor = a.getColor(R.styleable.CountDownView_cdv_textColor, context.getColor(R.color.white))
        val colonSizePx = a.getDimension(R.styleable.CountDownView_cdv_colonSize, textSizePx)
        val colonColor = a.getColor(R.styleable.CountDownView_cdv_colonColor, textColor)
        val boxColor = a.getColor(R.styleable.CountDownView_cdv_boxColor, context.getColor(R.color.uiview_countdown_bg))
        a.recycle()

        fun box(): TextView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            setTextColor(textColor)
            val pad = (2 * density).toInt()
            setPadding(pad, 0, pad, 0)
            background = GradientDrawable().apply {
                setColor(boxColor)
                cornerRadius = 2 * density
            }
            text = "00"
        }

        fun colon(): TextView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, colonSizePx)
            setTextColor(colonColor)
            val pad = (2 * density).toInt()
            setPadding(pad, 0, pad, 0)
            setText(R.string.uiview_countdown_colon)
        }

        tvHour = box()
        tvMinute = box()
        tvSecond = box()
        val c1 = colon()
        val c2 = colon()
        colons = listOf(c1, c2)
        addView(tvHour)
        addView(c1)
        addView(tvMinute)
        addView(c2)
        addView(tvSecond)
    }

    /** Size of the numbers, in sp. */
    fun setTextSize(size: Float) {
        listOf(tvHour, tvMinute, tvSecond).forEach { it.textSize = size }
    }

    /** Colour of the numbers. */
    fun setTextColor(color: Int) {
        listOf(tvHour, tvMinute, tvSecond).forEach { it.setTextColor(color) }
    }

    /** Size of the colons, in sp. */
    fun setTextColonSize(size: Float) {
        colons.forEach { it.textSize = size }
    }

    fun setTextColonColor(color: Int) {
        colons.forEach { it.setTextColor(color) }
    }

    fun setOnTickListener(listener: OnTickListener?) {
        onTickListener = listener
    }

    /**
     * Counts down from [millisInFuture], updating the numbers and telling the listener every
     * [countDownInterval] ms. A count-down already running is stopped first.
     */
    fun startCountDown(millisInFuture: Long, countDownInterval: Long) {
        stopCountDown()
        showTime(millisInFuture)
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                showTime(millisUntilFinished)
                onTickListener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                showTime(0)
                onTickListener?.onFinish()
            }
        }.start()
    }

    /** Stops the count-down where it is; the listener hears nothing more. */
    fun stopCountDown() {
        timer?.cancel()
        timer = null
    }

    /** Shows whole seconds, rounded up: 59.2 s left shows 00:01:00, 0.5 s shows 00:00:01. */
    private fun showTime(millis: Long) {
        val totalSeconds = (millis.coerceAtLeast(0) + 999) / 1000
        tvHour.text = String.format("%02d", totalSeconds / 3600)
        tvMinute.text = String.format("%02d", totalSeconds % 3600 / 60)
        tvSecond.text = String.format("%02d", totalSeconds % 60)
    }
}
