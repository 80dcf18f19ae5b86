package com.library.common.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import com.library.common.App
import com.library.common.databinding.CommonToastLayoutBinding
import com.library.common.handler.ThreadPool
import com.library.common.utils.UIUtils

/**
 * The app's toast: a rounded card with one line of text, near the bottom of the screen or, with
 * showCenter, in the middle. A new toast replaces the one still showing. Callable from any
 * thread; empty texts are not shown.
 */
class CommonToast private constructor() {

    fun show(msg: String?) {
        show(msg, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    fun show(@StringRes resId: Int) {
        val context = App.getContext() ?: return
        show(context.getString(resId))
    }

    fun showCenter(msg: String?) {
        show(msg, Gravity.CENTER)
    }

    private fun show(msg: String?, gravity: Int) {
        if (msg.isNullOrEmpty()) return
        val context: Context = App.getContext() ?: return
        ThreadPool.runOnUiThread {
            current?.cancel()
            val binding = CommonToastLayoutBinding.inflate(LayoutInflater.from(context))
            binding.textView.text = msg
            @Suppress("DEPRECATION")
            val toast = Toast(context).apply {
                duration = Toast.LENGTH_SHORT
                view = binding.root
                val yOffset = if (gravity == Gravity.CENTER) 0 else UIUtils.dip2px(context, 80f)
                setGravity(gravity, 0, yOffset)
            }
            current = toast
            toast.show()
        }
    }

    companion object {
        /** The toast last shown, cancelled when the next one appears. Main thread only. */
        private var current: Toast? = null

        @JvmStatic
        fun makeText(): CommonToast = CommonToast()
    }
}
