/*
 * Carries an image as a flat JSON object with media_url and file_path and no wrapping key. It
 * reports identity 2, is stored in the database and previews as "[ Image ]".
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class ImageMessage : CustomMessage() {
    var media_url: String? = null
    var file_path: String? = null

    override fun toJson(): JSONObject? {
        val content = JSONObject()
        content.put("media_url", media_url)
        content.put("file_path", file_path)
        return content
    }

    override fun parseJson(json: String?) {
        try {
            // Null or unparseable input throws JSONException here, which is caught, so both fields
            // keep their previous values.
            val content = JSONObject(json ?: "")
            media_url = content.optString("media_url", "")
            file_path = content.optString("file_path", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int = BuildConstant.APP_ID
    override fun identity(): Int = 2
    override fun intoDb(): Boolean = true
    override fun short_content(): String {
        return "[ Image ]"
    }
}
