/*
 * Shows a centered dialog at a 0.9 width rate that reports an analytics event once its views are
 * set up. Either button closes it, and the confirm button reports a second event before closing.
 */
package com.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.report.Analytics
import com.library.common.base.BaseCenterDialog
import com.ui.view.databinding.DialogSuperLikeBinding

/**
 * 超级赞弹框
 */
class SuperLikeDialog : BaseCenterDialog() {
    private lateinit var binding: DialogSuperLikeBinding
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // initView reads binding, so it depends on getRootView having run first; otherwise the
        // lateinit access throws.
        binding = DialogSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initView(view: View?) {
        Analytics.track("popup_broadcast_descript")
        binding.closeBtn.setOnClickListener {
            dismissDialog()
        }
        binding.confirmBtn.setOnClickListener {
            Analytics.track("ok_broadcast_descript")
            dismissDialog()
        }
    }

    override fun initData() {
    }
}
