package com.net.httpworker.entity

/**
 * Answer of /v1/user/online: 0 offline, 1 online, 2 busy, 3 away (as AnchorBean.online).
 */
data class OnlineData(
    val online: Int = 0
)
