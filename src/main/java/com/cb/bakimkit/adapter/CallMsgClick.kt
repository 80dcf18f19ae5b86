/*
 * Click handler that passes the other party's id to CallingServiceProvider.call with the tag
 * "im_msg_page_log".
 */
package com.cb.bakimkit.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtm.im.entity.IMMessage
import com.library.common.user.UserManager
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class CallMsgClick(private val item: IMMessage) : Lambda<Unit>(1), Function1<View?, Unit> {

    override fun invoke(view: View?) {
        var showId = item.getSender_id()
        val receiver_id = item.getReceiver_id()
        // If the current user sent the message, the receiver is shown instead. For example, sender
        // equal to uid picks receiver_id, and any other sender is kept.
        if (showId == UserManager.instance().getUid()) {
            showId = receiver_id
        }

        CallingServiceProvider.call("im_msg_page_log", showId)
    }
}
