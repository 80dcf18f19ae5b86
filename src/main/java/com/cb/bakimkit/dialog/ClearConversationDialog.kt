/*
 * Center dialog that confirms clearing conversation history, with a checkbox for automatic
 * clearing backed by StatusManager. initView loads the stored flag into the checkbox, and the
 * callback given to setConfirm runs before the dialog is dismissed.
 */
package com.cb.bakimkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.bakimkit.databinding.DialogMessageClearHistoryBinding
import com.library.common.base.BaseCenterDialog
import com.library.common.user.StatusManager

class ClearConversationDialog : BaseCenterDialog() {

    /**
     * Assigned in getRootView; reading it before the view is created throws.
     */
    lateinit var dialogBinding: DialogMessageClearHistoryBinding

    private var confirm: ((View) -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogMessageClearHistoryBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        dialogBinding.ivCheck.isSelected =
            StatusManager.get().hasAutoClearConversation()
        dialogBinding.closeBtn.setOnClickListener { dismissDialog() }
        dialogBinding.confirmBtn.setOnClickListener {
            confirm?.invoke(it)
            dismissDialog()
        }

        // Each tap saves the new flag at once, so the choice persists even if the dialog is then
        // closed without confirming.
        dialogBinding.ivCheck.setOnClickListener {
            it.isSelected = !it.isSelected
            StatusManager.get().autoClearConversation(it.isSelected)
        }
    }

    /**
     * Must be set before the confirm button is tapped; with null, the button only dismisses.
     */
    fun setConfirm(confirm: ((View) -> Unit)?) {
        this.confirm = confirm
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun setDialogWidthRate(): Float = 0.88f
}
