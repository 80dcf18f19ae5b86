/*
 * Holds a nullable list of BlurMsgVideoEntity items together with a card_type string.
 */
package com.net.httpworker.entity

data class BlurMsgEntity(
    val list: ArrayList<BlurMsgVideoEntity>?,
    val card_type: String
)
