package com.ui.view

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A pager title that grows to full size as its page comes in and shrinks to [minScale] as it
 * leaves, and switches between the selected and normal typefaces and colours.
 */
class ScaleTitleView(context: Context) : SimplePagerTitleView(context) {
    /** Scale of a title whose page is not shown. */
    var minScale = 0.85f

    private var selectTypeface: Typeface = Typeface.DEFAULT_BOLD
    private var normalTypeface: Typeface = Typeface.DEFAULT

    fun setSelectTypeface(typeface: Typeface) {
        selectTypeface = typeface
    }

    fun setNormalTypeface(typeface: Typeface) {
        normalTypeface = typeface
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = selectTypeface
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = normalTypeface
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        val scale = minScale + (1f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        val scale = 1f + (minScale - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }
}
