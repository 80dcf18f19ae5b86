/*
 * Shows a centered card-reward dialog: getRootView inflates and stores the binding, then initView
 * logs the pop-up event and makes the acknowledge button close the dialog.
 */
package com.cb.bakstoreui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bakstoreui.databinding.DialogCardRewardsBinding
import com.cb.report.Analytics
import com.library.common.base.BaseCenterDialog

class CardRewardsDialog(): BaseCenterDialog() {
    /**
     * Filled in getRootView and read in initView, so the button listener is attached only if
     * inflation ran first.
     */
    private var binding: DialogCardRewardsBinding? = null
    override fun parseBundle(bundle: Bundle?) = Unit

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogCardRewardsBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView(root: View?) {
        Analytics.track("get_a_card_pop")
        binding?.tvIKnow?.setOnClickListener {
            dismissDialog()
        }
    }

    override fun initData() {
    }
}
