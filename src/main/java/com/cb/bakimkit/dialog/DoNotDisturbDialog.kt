/*
 * Center dialog for turning on do-not-disturb that logs analytics events when set up and when
 * cancelled, and passes the confirm tap to the confirm callback before dismissing.
 */
package com.cb.bakimkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bakimkit.databinding.DialogDoNotDisturbBinding
import com.cb.report.Analytics
import com.library.common.base.BaseCenterDialog

class DoNotDisturbDialog: BaseCenterDialog() {

    private lateinit var binding: DialogDoNotDisturbBinding
    var confirm: ((View) -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogDoNotDisturbBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        // Logged each time initView runs, before any button is tapped.
        Analytics.track("popup_do_ont_disturb")

        binding.closeBtn.setOnClickListener {
            Analytics.track("cancel_do_ont_disturb")
            dismissDialog()
        }
        // Confirming sends no analytics event of its own; with a null callback the tap only
        // dismisses.
        binding.confirmBtn.setOnClickListener {
            confirm?.invoke(it)
            dismissDialog()
        }
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun setDialogWidthRate(): Float = 0.88f
}
