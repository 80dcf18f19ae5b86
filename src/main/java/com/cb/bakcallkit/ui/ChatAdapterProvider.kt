/*
 * Creates a fresh VideoChatAdapter per invocation from the context of the holder's root view,
 * which is null when no binding exists.
 */
package com.cb.bakcallkit.ui

import com.cb.bakcallkit.adapter.VideoChatAdapter

class ChatAdapterProvider(private val holder: CallActivity.CallingHolder) : () -> VideoChatAdapter {
    override fun invoke(): VideoChatAdapter {
        return VideoChatAdapter(holder.viewBinding?.root?.context)
    }
}
