/*
 * Shows a two-button alert whose title, message and button labels come from the arguments Bundle.
 * The base class calls parseBundle from onCreate, then initView and initData from onCreateView, so
 * the texts are settled before they reach the views. Either button reports to the optional
 * listener and then dismisses the dialog.
 */
package com.library.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.common.R

class BaseAlertDialog : BaseNewDialog() {
    private var title: String? = ""
    private var content: String? = ""
    private var confirmText: String? = ""
    private var cancelText: String? = ""
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var confirmBtn: TextView? = null
    private var cancelBtn: TextView? = null
    private var listener: DialogButtonListener? = null

    interface DialogButtonListener {
        fun onConfirm(view: View?)
        fun onCancel(view: View?)
    }

    /**
     * An absent or empty title or button label falls back to a string resource. Content has no
     * fallback, so a missing message leaves the message view blank.
     */
    override fun parseBundle(bundle: Bundle?) {
        title = bundle?.getString("title")
        content = bundle?.getString("content")
        confirmText = bundle?.getString("confirmText")
        cancelText = bundle?.getString("cancelText")
        if (title.isNullOrEmpty()) {
            title = getString(R.string.tip)
        }
        if (confirmText.isNullOrEmpty()) {
            confirmText = getString(R.string.confirm)
        }
        if (cancelText.isNullOrEmpty()) {
            cancelText = getString(R.string.cancel)
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_alert, container, false)
    }

    override fun initView(view: View?) {
        titleView = view?.findViewById(R.id.title_tv)
        contentView = view?.findViewById(R.id.content_tv)
        confirmBtn = view?.findViewById(R.id.confirm_button)
        cancelBtn = view?.findViewById(R.id.cancel_button)
        // The listener is read at click time, so setListener works before or after showing; with
        // no listener the click still dismisses.
        confirmBtn?.setOnClickListener {
            listener?.onConfirm(it)
            dismissDialog()
        }
        cancelBtn?.setOnClickListener {
            listener?.onCancel(it)
            dismissDialog()
        }
    }

    override fun initData() {
        titleView?.text = title
        contentView?.text = content
        confirmBtn?.text = confirmText
        cancelBtn?.text = cancelText
    }

    fun setListener(listener: DialogButtonListener?){
        this.listener = listener
    }

    override fun setDialogHeightRate(): Float {
        // -2 means wrap_content
        return -2f
    }

    /**
     * The base class multiplies this by the screen width, so the dialog spans 0.88 of it.
     */
    override fun setDialogWidthRate(): Float {
        return 0.88f
    }
}
