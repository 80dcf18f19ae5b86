/*
 * Click handler for a text message: if is_blur is set, it calls the adapter's onBlurMsgClickAction
 * with true, "message", the icon, null and the IMMessage. An unblurred message or an unset
 * callback does nothing.
 */
package com.cb.bakimkit.adapter

import android.view.View
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BlurTextMsgClick(
    private val textMessage: BlurTextMessage,
    private val adapter: ChattingAdapter,
    private val item: IMMessage
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        if (textMessage.is_blur) {
            adapter.onBlurMsgClickAction?.invoke(true, "message", textMessage.icon, null, item)
        }
    }
}
