/*
 * Holds a video reference as a remote media URL and a local file path in flat JSON. toJson and
 * parseJson use the same two keys, short_content always returns a fixed label, and intoDb reports
 * true.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class VideoMessage : CustomMessage() {
    var media_url: String? = null
    var file_path: String? = null
    override fun short_content(): String {
        return "[ Video ]"
    }

    override fun toJson(): JSONObject? {
        return JSONObject().apply {
            put("media_url", media_url)
            // Null values are dropped by org.json, so an unset path produces no "file_path" key.
            put("file_path", file_path)

        }
    }

    override fun parseJson(json: String?) {
        try {
            // A null payload becomes "", which makes the constructor throw JSONException; the
            // catch then leaves both fields as they were.
            val content = JSONObject(json ?: "")
            // The "" fallback means a parsed payload missing either key stores an empty string,
            // not null.
            media_url = content.optString("media_url", "")
            file_path = content.optString("file_path", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun identity(): Int {
        return 5
    }

    override fun intoDb(): Boolean {
        return true
    }
}
