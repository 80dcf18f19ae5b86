/*
 * Holds a tip whose single text travels under "message_content". toJson and parseJson mirror each
 * other, short_content returns a fixed label, and intoDb reports true.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class TipMessage : CustomMessage() {
    var message_content: String? = null
    override fun short_content(): String {
        return "[ tip ]"
    }

    override fun toJson(): JSONObject? {
        return JSONObject().apply {
            // org.json drops the key when message_content is null, producing an empty object.
            put("message_content", message_content)
        }
    }

    override fun parseJson(json: String?) {
        json?.let {
            // A null or empty payload leaves message_content unchanged; a present payload without
            // the key sets it to "".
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
        return 10
    }

    override fun intoDb(): Boolean {
        return true
    }
}
