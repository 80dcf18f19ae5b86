/*
 * Represents a voice message with identity 3 that is stored in the database. toJson writes its
 * three fields flat, and parseJson reads the same keys back.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class AudioMessage : CustomMessage() {
    override fun identity(): Int {
        return 3
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    var media_url: String? = null
    var file_path: String? = null
    var audio_duration: Long? = null

    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        jsonObject.put("media_url", media_url)
        jsonObject.put("file_path", file_path)
        jsonObject.put("audio_duration", audio_duration)
        return jsonObject
    }

    override fun parseJson(json: String?) {
        try {
            // A null json becomes "", which throws. The catch leaves the previous values in place.
            val jsonObject = JSONObject(json ?: "")
            // Missing keys give "" and 0 rather than null, so null fields, which Android's put
            // omits, come back as empty values after a round trip.
            media_url = jsonObject.optString("media_url", "")
            file_path = jsonObject.optString("file_path", "")
            audio_duration = jsonObject.optLong("audio_duration", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ Voice ]"
    }
}
