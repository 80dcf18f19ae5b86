/*
 * Holds a toast text under "message_content", using the same flat JSON shape as the tip message.
 * short_content previews the text. intoDb returns false, unlike the other message kinds shown
 * here.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class ToastMessage : CustomMessage() {
    var message_content: String? = null
    override fun short_content(): String {
        // A null text, which is the state before any parse, gives an empty preview.
        return message_content ?: ""
    }

    override fun toJson(): JSONObject? {
        return JSONObject().apply {
            put("message_content", message_content)
        }
    }

    override fun parseJson(json: String?) {
        json?.let {
            // Null and empty payloads return without touching the field; malformed JSON is caught
            // and also leaves it unchanged.
            if (it.isEmpty()) return
            try {
                val content = JSONObject(json)
                message_content = content.optString("message_content")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun identity(): Int {
        return 8
    }

    override fun intoDb(): Boolean {
        return false
    }
}
