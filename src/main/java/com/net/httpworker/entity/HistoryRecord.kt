/*
 * All fields are mutable with zero, empty or false defaults, so a record can be created empty and
 * filled in later.
 */
package com.net.httpworker.entity

data class HistoryRecord(
    var anchor_id: Int=0,
    var avatar: String="",
    var extra_url: String="",
    var like_count: Int=0,
    var nickname: String="",
    var play_count: Int=0,
    var user_id: Int=0,
    var video_id: Int=0,
    var isLiked: Boolean = false
)
