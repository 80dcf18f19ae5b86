/*
 * Does nothing when the activity has no anchorBean; otherwise routes by its id with source "chat".
 */
package com.cb.bakimkit.ui

import com.cb.router.RouteHelper

/**
 * 打开对方主页
 */
class OpenAnchorHomeAction(private val activity: ChattingActivity) : () -> Unit {

    override fun invoke() {
        activity.anchorBean?.let {
            RouteHelper.startAnchorHomeActivity(it.id, "chat", true)
        }
    }
}
