/*
 * Shows a centered dialog with a width rate of 0.88. Its close and cancel buttons only dismiss it,
 * while the confirm button first runs an optional action supplied by the caller and then
 * dismisses.
 */
package com.cb.bakimkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bakimkit.databinding.DialogNonPayUserBinding
import com.library.common.base.BaseCenterDialog

class NonPayingUserDialog : BaseCenterDialog() {

    lateinit var dialogBinding: DialogNonPayUserBinding

    private var confirm: ((View) -> Unit)? = null

    override fun setDialogWidthRate(): Float = 0.88f

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        return  DialogNonPayUserBinding.inflate(inflater).run {
            // The binding is stored before the root is returned because initView reads the buttons
            // through it, so getRootView must run before initView.
            dialogBinding = this
            dialogBinding.root
        }
    }

    override fun initView(view: View?) {
        dialogBinding.closeBtn.setOnClickListener { dismissDialog() }
        dialogBinding.cancelBtn.setOnClickListener { dismissDialog() }
        dialogBinding.confirmBtn.setOnClickListener {
            // With no action set, the call is skipped and the dialog still dismisses.
            confirm?.invoke(it)
            dismissDialog()
        }
    }

    fun setConfirm(block: ((View) -> Unit)?) {
        this.confirm = block
    }
    override fun initData() {

    }
}
