/*
 * A ConstraintLayout that inflates view_broadcast and pairs a fixed left label and two icons with
 * a scrolling MarqueeView of broadcast entries. The constructor reads the BroadcastView styleable
 * attributes once to set the label's text, colour, weight and margins, the icons and the
 * background. The public setters later change the same child views through the binding.
 * showBroadcast builds a MarqueeBroadcastAdapter from the data, sets its text colour before
 * handing it to the marquee, and starts scrolling. setFlipperTextColor and setOnEndListener reach
 * that adapter and marquee afterwards.
 */
package com.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.library.common.ext.gone
import com.net.httpworker.entity.BroadcastInfo
import com.ui.view.databinding.ViewBroadcastBinding
import com.ui.view.marquee.MarqueeView

class BroadcastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Assigned in init, so after construction every safe call below reaches the inflated child
     * views.
     */
    private var binding: ViewBroadcastBinding? = null
    private var isGift: Boolean? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_broadcast, this)
        binding = ViewBroadcastBinding.bind(view)
        // Colour attributes default to 0, which is fully transparent, and resource ids default to
        // 0, meaning unset. The typed array is recycled only after all reads are done.
        val attr = context.obtainStyledAttributes(attrs, R.styleable.BroadcastView)
        val broadcastType = attr.getString(R.styleable.BroadcastView_broadcastType)
        val broadcastTypeTextColor = attr.getColor(R.styleable.BroadcastView_broadcastTypeColor, 0)
        val startImgRes = attr.getResourceId(R.styleable.BroadcastView_broadcastStartIcon, 0)
        val endImgRes = attr.getResourceId(R.styleable.BroadcastView_broadcastEndIcon, 0)
        val broadcastBg = attr.getResourceId(R.styleable.BroadcastView_broadcastBg, 0)
        val centerMargin = attr.getDimensionPixelSize(R.styleable.BroadcastView_centerMargin, 0)
        val startMargin = attr.getDimensionPixelSize(R.styleable.BroadcastView_startMargin, 0)
        val typeTextBold = attr.getBoolean(R.styleable.BroadcastView_broadcastTypeTextBold, false)
        // Falls back to R.color.white and is used only when no broadcastBg drawable is given.
        val bgColor = attr.getColor(R.styleable.BroadcastView_bgColor, context.getColor(R.color.white))
        attr.recycle()
        binding?.apply {
            tvBroadcastType.text = broadcastType
            tvBroadcastType.setTextColor(broadcastTypeTextColor)
            tvBroadcastType.typeface = if (typeTextBold) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
            // A missing end icon hides the enter image with gone(); setEndIcon later sets it to
            // VISIBLE again.
            if (endImgRes == 0) {
                ivBroadcastEnter.gone()
            } else {
                ivBroadcastEnter.setImageResource(endImgRes)
            }

            // centerMargin becomes the label's end margin and startMargin its start margin; a
            // value of 0 leaves the layout's own margin in place. The cast requires
            // MarginLayoutParams, and the params are reassigned so the change is applied.
            if (centerMargin != 0) {
                val layoutParams = tvBroadcastType.layoutParams as MarginLayoutParams
                layoutParams.marginEnd = centerMargin
                tvBroadcastType.layoutParams = layoutParams
            }
            if (startMargin != 0) {
                val layoutParams = tvBroadcastType.layoutParams as MarginLayoutParams
                layoutParams.marginStart = startMargin
                tvBroadcastType.layoutParams = layoutParams
            }

            // Unlike the end icon, this is applied even when the attribute is absent and the id is
            // 0.
            ivBroadcastIcon.setImageResource(startImgRes)
            // A drawable background takes precedence over bgColor.
            if (broadcastBg != 0) {
                cslRoot.setBackgroundResource(broadcastBg)
            } else {
                cslRoot.setBackgroundColor(bgColor)
            }
        }
    }

    fun setOnEndListener(onEnd: () -> Unit) {
        // Only stores the callback on the marquee, which decides when it runs.
        binding?.marqueeView?.onEnd = onEnd
    }

    fun setData() {
        // Starts the marquee with whatever adapter it already holds; no data is passed in.
        binding?.marqueeView?.start()
    }

    /** 设置左侧图标 */
    fun setStartIcon(@DrawableRes resId: Int) {
        binding?.ivBroadcastIcon?.setImageResource(resId)
    }

    /** 设置右边图标 */
    fun setEndIcon(@DrawableRes resId: Int) {
        binding?.ivBroadcastEnter?.setImageResource(resId)
        binding?.ivBroadcastEnter?.visibility = View.VISIBLE
    }

    /** 设置左侧文本内容 */
    fun setTypeText(desc: String) {
        binding?.tvBroadcastType?.text = desc
    }

    /** 设置左侧文本内容颜色 */
    fun setTypeTextColor(@ColorInt resId: Int) {
        binding?.tvBroadcastType?.setTextColor(resId)
    }

    /** 设置左侧文本内容大小 */
    fun setTypeTextSize(textSize: Float) {
        binding?.tvBroadcastType?.textSize = textSize
    }

    /** 设置播报文本内容颜色 */
    fun setFlipperTextColor(@ColorInt resId: Int) {
        // Has an effect only after showBroadcast has installed an adapter, and the cast requires a
        // MarqueeBroadcastAdapter. The colour is only stored there, so rows the adapter already
        // built keep their old colour.
        val adapter = binding?.marqueeView?.getAdapter()
        if (adapter != null) {
            (adapter as MarqueeBroadcastAdapter).setTextColor(resId)
        }
    }

    /**
     * 显示播报
     * isGift:是否为礼物广播，如果是礼物广播，需要显示礼物图标、用户对主播所送的文本特殊字
     *  data:需要数据
     */
    fun showBroadcast(
        isGift: Boolean,
        flipperTextColor: Int = R.color.white,
        data: List<BroadcastInfo>,
        onClick: (Int, BroadcastInfo) -> Unit
    ) {
        this.isGift = isGift
        binding?.apply {
            // Each call builds a new adapter, so the data list and gift mode replace the previous
            // ones. The colour is set before setAdapter, so the first rows built already use it.
            val adapter = MarqueeBroadcastAdapter(isGift, data)
            adapter.setTextColor(flipperTextColor)
            marqueeView.setAdapter(adapter)
            marqueeView.start()
        }
    }

}
