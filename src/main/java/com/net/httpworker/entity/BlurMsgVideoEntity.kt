/*
 * Holds one video entry with its anchor details; counters default to 0 and flags to false, so
 * callers pass only id, url and anchor fields.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class BlurMsgVideoEntity(
    val id: Int,
    val url: String,
    var anchorAvatar: String,
    var anchorName: String,
    var likeNum: Int = 0,
    var playNum: Int = 0,
    var commentNum: Int = 0,
    var isLiked: Boolean = false,
    var anchorId: String,
    var isFree: Boolean = false
):Serializable{

}
