/*
 * Holds a notification with text, an image and a redirect target as six flat JSON keys. toJson
 * writes them and parseJson reads them back under the same names, so the two methods must change
 * together. short_content previews the text, and intoDb reports true.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class OfficialNotityMessage : CustomMessage() {
    /**
     * Starts at 1, matching the optInt fallback in parseJson, so a payload without "show_type"
     * leaves it at 1.
     */
    var show_type: Int = 1
    var text: String = ""
    var image: String = ""
    var redirect_content: String = ""
    var redirect_url: String = ""
    var redirect_type: Int = 1

    override fun short_content(): String {
       return text
    }

    override fun toJson(): JSONObject? {
        return JSONObject().apply {
            put("show_type", show_type)
            put("text", text)
            put("image", image)
            put("redirect_content", redirect_content)
            put("redirect_url", redirect_url)
            put("redirect_type", redirect_type)
        }
    }

    override fun parseJson(json: String?) {
        json?.let {
            // A null payload skips the let block and an empty one returns here, so both leave
            // every field unchanged.
            if (it.isEmpty()) return
            try {
                val content = JSONObject(json)
                // The opt getters never throw, so only the JSONObject constructor can fail; a
                // malformed string then leaves all six fields as they were.
                show_type = content.optInt("show_type",1)
                text = content.optString("text" ,"")
                image = content.optString("image" ,"")
                redirect_content = content.optString("redirect_content" ,"")
                redirect_url = content.optString("redirect_url" ,"")
                redirect_type = content.optInt("redirect_type" ,1)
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
        return true
    }
}
