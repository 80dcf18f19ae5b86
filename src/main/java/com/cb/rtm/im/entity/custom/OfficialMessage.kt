/*
 * Holds an official notice: a text, a translation and a list of replacement entries, each with
 * content, a redirect and a redirect type. toJson writes these under "text", "message_translate"
 * and a "replace" array, and parseJson reads the same keys. The text doubles as the preview;
 * identity is 7 and the message is stored in the database.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class OfficialMessage : CustomMessage() {
    var text: String? = null
    var message_translate: String? = null
    var list: MutableList<OfficialMessage.ReplaceBean>? = null

    override fun toJson(): JSONObject? {
        val array = JSONArray()
        list?.let {
            for (bean in it) {
                val jsonObject = JSONObject()
                jsonObject?.put("content", bean.content)
                jsonObject?.put("redirect", bean.redirect)
                jsonObject?.put("redirect_type", bean.redirect_type)
                array?.put(jsonObject)
            }
        }
        val content = JSONObject()
        content?.put("text", text)
        // "replace" is always written, as an empty array when list is null or empty.
        content?.put("replace", array)
        content?.put("message_translate", message_translate)
        return content
    }

    override fun parseJson(json: String?) {
        if (json == null || json.isEmpty()) return
        try {
            val content = JSONObject(json)
            // With no fallback given, optString yields an empty string for a missing key, so text
            // is not null once parsing gets past this line.
            text = content.optString("text")
            message_translate = content.optString("message_translate")
            val array = content.optJSONArray("replace")
            // list is replaced only when the array has entries, so an absent or empty "replace"
            // leaves any earlier list in place. A non-object element makes getJSONObject throw,
            // and after the catch the list holds only the entries before it.
            if (array != null && array.length() > 0) {
                list = ArrayList()
                for (i in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(i)
                    val replaceBean = ReplaceBean()
                    replaceBean.content = jsonObject.optString("content", "")
                    replaceBean.redirect = jsonObject.optString("redirect", "")
                    // A missing redirect_type reads as -1, while a newly built ReplaceBean starts
                    // at 0.
                    replaceBean.redirect_type = jsonObject.optInt("redirect_type", -1)
                    list?.add(replaceBean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int = BuildConstant.APP_ID
    override fun identity(): Int = 7

    override fun intoDb(): Boolean {
        return true
    }

    override fun short_content(): String {
        return text ?: ""
    }

    class ReplaceBean {
        var content: String? = null
        var redirect: String? = null
        var redirect_type: Int = 0
    }
}
