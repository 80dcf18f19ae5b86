/*
 * Builds a PopupWindow whose size is MATCH_PARENT in both directions, with one row per country,
 * each row showing an icon and a name. The init block inflates the layout and adds the rows.
 * Tapping a row notifies the listener, marks that row's icon as selected and dismisses the popup.
 * The first row starts out selected. select depends on every child of linear_layout being a row
 * LinearLayout whose first child is the ImageView, which is the structure initView builds. The
 * listener must be set with setOnSelectCountryListener before a tap, or the tap is not reported.
 */
package com.cb.bakhomeui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import com.cb.bakhomeui.R
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.CountryBean

class LanguageFilterPopupB(val context: Context, languageList: List<CountryBean>) :
    PopupWindow(-1, -1) {
    var linear_layout: LinearLayoutCompat? = null
    var root_view: View? = null
    var listener: OnSelectCountryListener? = null
    fun show(dropView: View) {
        // Anchors the popup directly below dropView with zero x and y offsets and a gravity of 0.
        PopupWindowCompat.showAsDropDown(this, dropView, 0, 0, 0)
    }

    fun setOnSelectCountryListener(listener: OnSelectCountryListener) {
        this.listener = listener
    }

    fun initView(index: Int, countryBean: CountryBean): LinearLayout {
        val build = LinearLayout(context)
        build.orientation = LinearLayout.HORIZONTAL
        val left = UIUtils.dip2px(context, 12f)
        val top = UIUtils.dip2px(context, 20f)
        // Adds 12dp of padding on the left and right and 20dp on the top and bottom of each row.
        build.setPadding(left, top, left, top)
        build.addView(initImageView())
        val name = countryBean.name
        // Throws if the country's name is null.
        build.addView(initTextView(name!!))
        build.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        return build
    }

    fun initImageView(): ImageView {
        val size = UIUtils.dip2px(context, 22f)
        val imageView = ImageView(context)
        val layoutParams =
            LinearLayout.LayoutParams(size, size)
        imageView.layoutParams = layoutParams
        imageView.setImageResource(R.drawable.ic_language_def)
        // The margin is set on the same params object already attached to the view, so it still
        // takes effect when the view is laid out.
        layoutParams.marginEnd = UIUtils.dip2px(context, 8f)
        return imageView
    }

    fun initTextView(language: String): TextView {
        val textView = TextView(context)
        textView.text = language
        textView.textSize = 14f
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_3))
        return textView
    }

    fun select(index: Int) {
        linear_layout?.let {
            for (i in 0 until it.childCount) {
                // Throws a ClassCastException if a child does not match the row structure built by
                // initView.
                val imageView = (linear_layout?.getChildAt(i) as LinearLayout).getChildAt(0) as ImageView
                if (i == index) {
                    imageView.setImageResource(R.drawable.ic_language_sel)
                } else {
                    imageView.setImageResource(R.drawable.ic_language_def)
                }
            }
        }

    }

    fun interface OnSelectCountryListener {
        fun onSelect(country: CountryBean)
    }

    /**
     * This block comes after the property declarations, so their null initializers run first and
     * these assignments are not overwritten.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_language_filter_b, null)
        contentView = view
        root_view = contentView?.findViewById(R.id.root_view)
        linear_layout = contentView?.findViewById(R.id.linear_layout)
        root_view?.setOnClickListener { dismiss() }
        // For an empty list no rows are added, and select(0) below changes nothing.
        for (i in languageList.indices) {
            val countryBean = languageList[i]
            val linearLayout = initView(i, countryBean)
            linear_layout?.addView(linearLayout)
            linearLayout.setOnClickListener {
                listener?.onSelect(countryBean)
                // The selection stays stored on this instance, so it is still shown if the same
                // popup is shown again.
                select(i)
                dismiss()
            }
        }
        select(0)
    }
}
