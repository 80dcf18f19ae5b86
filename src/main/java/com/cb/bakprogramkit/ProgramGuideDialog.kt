/*
 * A full-screen guide overlay that places its guide image according to whether it was opened
 * during a chat. It closes on any tap or after five seconds. parseBundle sets isChatting, and
 * initView reads it afterwards to pick the image margins.
 */
package com.cb.bakprogramkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.library.common.base.BaseCenterDialog
import com.library.common.utils.UIUtils

class ProgramGuideDialog : BaseCenterDialog() {

    private var isChatting: Boolean = false

    override fun parseBundle(bundle: Bundle?) {
        // Comparing with true turns a null bundle or a missing key into false.
        isChatting = bundle?.getBoolean("isChatting") == true

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_guide_program, container, false)
    }

    override fun initView(view: View?) {

        initWidthRate(-1f)
        initHeightRate(-1f)

        // The layout params are changed in place: 8 dp end margin and no bottom margin while
        // chatting, otherwise 50 dp end and 10 dp bottom.
        val layoutParams =
            view?.findViewById<ImageView>(R.id.guide_view)?.layoutParams as ConstraintLayout.LayoutParams?

        if (isChatting) {
            layoutParams?.marginEnd = UIUtils.dip2px(context, 8f)
            layoutParams?.bottomMargin = 0
        } else {
            layoutParams?.marginEnd = UIUtils.dip2px(context, 50f)
            layoutParams?.bottomMargin = UIUtils.dip2px(context, 10f)
        }

        view?.setOnClickListener {
            dismissDialog()
        }

        // A tap or 5000 ms dismisses the dialog, whichever comes first.
        view?.postDelayed({
            dismissDialog()
        }, 5000)

    }

    override fun initData() {
    }
}
