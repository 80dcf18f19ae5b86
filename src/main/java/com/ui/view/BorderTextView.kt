package com.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView with a rounded border drawn around it. Without btv_borderColor the border takes the
 * text colour, so it follows setTextColor.
 */
class BorderTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val borderRect = RectF()

    /** Border colour; 0 means "same as the text". */
    var borderColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** Border width in pixels. */
    var borderWidth: Float = resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    /** Corner radius in pixels. */
    var cornerRadius: Float = 4 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView)
        borderColor = a.getColor(R.styleable.BorderTextView_btv_borderColor, 0)
        borderWidth = a.getDimension(R.styleable.BorderTextView_btv_borderWidth, borderWidth)
        cornerRadius = a.getDimension(R.styleable.BorderTextView_btv_cornerRadius, cornerRadius)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the rect, so it is inset by half its width to stay inside.
        val half = borderWidth / 2
        borderRect.set(half, half, width - half, height - half)
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = if (borderColor != 0) borderColor else currentTextColor
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint)
    }
}
