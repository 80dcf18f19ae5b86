package com.net.httpworker.entity

/**
 * Anchors recommended after a call closes (/v1/anchor/list/close_call). anchor_count is the
 * server's total, which may be larger than the list.
 */
data class RecommendAnchorData(
    val list: MutableList<AnchorBean>? = null,
    val anchor_count: Int = 0
)
