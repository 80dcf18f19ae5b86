/*
 * Builds an EmojiPopup over the holder's root view tied to the message input, and throws if the
 * binding is missing.
 */
package com.cb.bakcallkit.ui

import com.vanniktech.emoji.EmojiPopup

class EmojiPopupProvider(private val holder: CallActivity.CallingHolder) : () -> EmojiPopup {
    override fun invoke(): EmojiPopup {
        return EmojiPopup.Builder.fromRootView(holder.viewBinding?.root)
            .build(holder.viewBinding?.etMessageInput!!)
    }
}
