/*
 * Daily random-matching counters as plain integers, plus a discount text string.
 */
package com.net.httpworker.entity

data class MatchingInfoData(
    val discount_info: String,
    val refresh: Int,//是否可刷新随机匹配次数
    val remain: Int,//今日随机匹配剩余可刷新的次数
    val times: Int,//今日已刷新随机匹配次数
    val used: Int//今日随机匹配已使用次数
)
