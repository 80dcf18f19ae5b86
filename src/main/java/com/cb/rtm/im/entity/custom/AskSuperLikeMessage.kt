/*
 * Marks a signal message with identity 9 that carries no payload and is never stored. Its JSON is
 * an empty object, parseJson ignores its input, and its preview text is empty.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONObject

class AskSuperLikeMessage : CustomMessage() {
    override fun identity(): Int {
        return 9
    }

    override fun intoDb(): Boolean {
        return false
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun short_content(): String {
        return ""
    }

    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        return jsonObject
    }

    override fun parseJson(json: String?) {}
}
