/*
 * Click handler for the intimacy card that passes the other party's id to
 * CallingServiceProvider.call with the tag "click_intimacy_card".
 */
package com.cb.bakimkit.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtm.im.entity.IMMessage
import com.library.common.user.UserManager
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class IntimateValueClick(private val item: IMMessage) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        var showId = item.sender_id
        val receiver_id = item.receiver_id
        // If the current user sent the message, the receiver is used instead. For example, sender
        // equal to uid gives receiver_id.
        if (showId == UserManager.instance().uid) {
            showId = receiver_id
        }
        CallingServiceProvider.call("click_intimacy_card", showId)
    }
}
