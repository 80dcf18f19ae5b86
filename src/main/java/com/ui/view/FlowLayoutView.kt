/*
 * Places the children in rows that wrap when the next child would overflow the width. The measure
 * pass and the layout pass walk the children in the same order with the same wrap rule, so the
 * rows measured are the rows placed. onMeasure sums the widest row and the row heights to size the
 * view. onLayout then places each child from its measured size, counting from the start edge and
 * mirroring for right-to-left. The layout-params overrides make every child carry
 * MarginLayoutParams, which both passes cast to.
 */
package com.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit the width. Child margins count, plus the optional spacing between children and rows.
 */
class FlowLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {
    /** Extra space between two children of a row, in pixels. */
    var horizontalSpacing = 0
    /** Extra space between two rows, in pixels. */
    var verticalSpacing = 0
    /** Rows shown at most; 0 means no limit. Children past the limit are not laid out. */
    var maxLines = 0

    init {
        // When the attributes are absent, all three fields stay 0: no spacing and no row limit.
        val a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayoutView)
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayoutView_flv_horizontalSpacing, 0)
        verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayoutView_flv_verticalSpacing, 0)
        maxLines = a.getInt(R.styleable.FlowLayoutView_flv_maxLines, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // With an UNSPECIFIED width nothing ever wraps, so all children form a single row.
        val maxRowWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else widthSize - paddingLeft - paddingRight

        var rows = 0
        var rowWidth = 0
        var rowHeight = 0
        var usedHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val hMargin = lp.marginStart + lp.marginEnd
            val vMargin = lp.topMargin + lp.bottomMargin
            child.measure(
                getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight + hMargin, lp.width),
                getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom + vMargin, lp.height)
            )
            val w = child.measuredWidth + hMargin
            val h = child.measuredHeight + vMargin
            // Spacing goes only between children, never before the first child of a row.
            val gap = if (rowWidth == 0) 0 else horizontalSpacing
            // A child wider than the whole row still gets a row of its own, because an empty row
            // never wraps.
            if (rowWidth > 0 && rowWidth + gap + w > maxRowWidth) {
                // Close the row and start a new one with this child.
                rows++
                usedHeight += rowHeight + verticalSpacing
                widest = maxOf(widest, rowWidth)
                // rows counts closed rows, and reaching maxLines stops the loop. Example:
                // maxLines=2 with enough children for three rows. The second wrap sets rows to 2
                // and breaks, leaving usedHeight at h1+vs+h2+vs.
                if (maxLines in 1..rows) {
                    rowWidth = 0
                    rowHeight = 0
                    break
                }
                rowWidth = w
                rowHeight = h
            } else {
                rowWidth += gap + w
                rowHeight = maxOf(rowHeight, h)
            }
        }
        // Adds the height of the unclosed last row. After a break rowWidth is 0, so the trailing
        // spacing is taken off instead, giving h1+vs+h2 in that example.
        if (rowWidth > 0) {
            usedHeight += rowHeight
            widest = maxOf(widest, rowWidth)
        } else if (usedHeight > 0) {
            usedHeight -= verticalSpacing
        }
        val wantedWidth = widest + paddingLeft + paddingRight
        val wantedHeight = usedHeight + paddingTop + paddingBottom
        // resolveSize keeps the wanted size under UNSPECIFIED, caps it under AT_MOST and replaces
        // it under EXACTLY.
        setMeasuredDimension(
            resolveSize(maxOf(wantedWidth, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(wantedHeight, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        val maxRowWidth = r - l - paddingLeft - paddingRight
        // Unlike onMeasure, rows here counts rows begun, including the current one, so the limit
        // is passed when rows exceeds maxLines.
        var rows = 1
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.marginStart + lp.marginEnd
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            val gap = if (x == 0) 0 else horizontalSpacing
            if (x > 0 && x + gap + w > maxRowWidth) {
                rows++
                if (maxLines in 1 until rows) {
                    // Past the last allowed row: hide the rest by giving them no room.
                    for (j in i until childCount) getChildAt(j).layout(0, 0, 0, 0)
                    return
                }
                y += rowHeight + verticalSpacing
                x = 0
                rowHeight = 0
            } else {
                x += gap
            }
            val start = x + lp.marginStart
            // In right-to-left layout, the child's right edge sits start pixels in from the right
            // padding. Example: width 300, paddingRight 10, start 20, child width 50 gives left =
            // 300-10-20-50 = 220.
            val left = if (rtl) r - l - paddingRight - start - child.measuredWidth else paddingLeft + start
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }

    /**
     * A child added with other params fails this check and gets converted by
     * generateLayoutParams(p), so the casts in both passes hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        MarginLayoutParams(context, attrs)

    /**
     * Both branches read alike, but the smart cast picks different constructors. The first is the
     * copy constructor that keeps the margins; the second takes only width and height.
     */
    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = when (p) {
        is MarginLayoutParams -> MarginLayoutParams(p)
        null -> generateDefaultLayoutParams()
        else -> MarginLayoutParams(p)
    }
}
