/*
 * One evaluation record with its author, cost, time, content and score.
 */
package com.net.httpworker.entity

data class Mark(
    val avatar: String,
    val cost: Int,
    val created_time: String,
    val nickname: String,
    val content: String, /*评价内容*/
    val score: Int,
    val src_id: Int//0 系统评价 1 打赏 2 赠送礼物
)
