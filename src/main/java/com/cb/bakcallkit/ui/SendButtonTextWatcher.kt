/*
 * Enables the send button with the light icon only when the message text has non-whitespace
 * content. Empty, blank or null text disables it and shows the grey icon.
 */
package com.cb.bakcallkit.ui

import android.text.Editable
import android.text.TextWatcher
import com.cb.bakcallkit.R

class SendButtonTextWatcher(private val holder: CallActivity.CallingHolder) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Trimming first makes a spaces-only entry, e.g. "  ", count as empty.
        if (editable?.toString()?.trim().isNullOrEmpty()) {
            holder.viewBinding?.ivMessageSend?.isEnabled = false
            holder.viewBinding?.ivMessageSend?.setImageResource(R.drawable.icon_videochat_send_grey)
        } else {
            holder.viewBinding?.ivMessageSend?.isEnabled = true
            holder.viewBinding?.ivMessageSend?.setImageResource(R.drawable.icon_videochat_send_light)
        }
    }
}
