/*
 * Defines the base type for custom chat payloads. Each subclass supplies a numeric identity,
 * whether it is persisted, an app id and a preview text, and converts itself to and from JSON.
 * getMsgFlag turns an icon code into a badge label only for the five listed subclasses.
 */
package com.cb.rtm.im.entity

import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * 自定义消息
 */
abstract class CustomMessage {

    // 消息唯一标识码
    // 标识不同业务消息的判断
    abstract fun identity(): Int

    //消息是否需要存储到数据库
    abstract fun intoDb(): Boolean

    // 消息是否由哪个APP产生
    abstract fun appId(): Int

    abstract fun short_content(): String

    @Throws(JSONException::class)
    abstract fun toJson(): JSONObject?

    // json字符串转对象
    abstract fun parseJson(json: String?)

    // 普通聊天消息没有角标
    fun getMsgFlag(icon: Int?): String {
        return when (this) {
            is BlurTextMessage, is CallVideoMessage,
            is BlurVideoMessage,
            is AnchorContactMessage, is BlurImageMessage -> {
                // For example, icon 2 on a BlurImageMessage gives "coins", while null, 0 or 5 give
                // "". Any other subclass always gets "".
                when (icon) {
                    1 -> "VIP"
                    2 -> "coins"
                    3 -> "card"
                    4 -> "AD"
                    else -> ""
                }
            }
            else -> ""
        }
    }
}
