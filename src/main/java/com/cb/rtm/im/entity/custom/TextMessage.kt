/*
 * Holds a chat text with an optional translation and sort value. When the payload also carries
 * script options and an extra id, it acts as a script question. parseJson fills the fields and
 * then builds a StoryScript from them, and isScript tells callers whether that script applies.
 * toJson writes four keys, and intoDb reports true.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.google.gson.reflect.TypeToken
import com.library.common.BuildConstant
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.StoryScript
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class TextMessage : CustomMessage() {
    var message_content: String? = null
    var message_translate: String? = null
    /**
     * Read only from incoming JSON and passed into the StoryScript; toJson does not write it.
     */
    private var message_id: String? = null
    var message_sort: String? = null
    var extra_id: String? = null
    /**
     * Raw JSON text of the option list; it is stored under the key "options", not under the field
     * name.
     */
    var script_options: String? = null
    override fun short_content(): String {
        return message_content ?: ""
    }

    override fun toJson(): JSONObject? {
        return JSONObject().apply {
            put("message_content", message_content)
            put("message_translate", message_translate)
            put("options", script_options)
            put("message_sort", message_sort)
        }
    }

    override fun parseJson(json: String?) {
        json?.let {
            if (it.isEmpty()) return
            try {
                val content = JSONObject(json)
                // optString turns missing keys into "", so after parsing these fields are empty
                // strings rather than null, which isScript treats as absent.
                message_content = content.optString("message_content")
                message_translate = content.optString("message_translate")
                extra_id = content.optString("extra_id")
                script_options = content.optString("options")
                message_id = content.optString("message_id")
                message_sort = content.optString("message_sort")
                // Must run after every field above is assigned, because parseOptions reads
                // script_options, message_id, extra_id and message_content.
                storyScript = parseOptions()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun identity(): Int {
        return 1
    }

    override fun intoDb(): Boolean {
        return true
    }

    /**
     * Set only by parseJson; it stays null until then, or when parseOptions fails.
     */
    var storyScript: StoryScript? = null

    /**
     * True only when both the options text and the extra id are non-empty; for example, options
     * "[...]" with extra_id "" gives false.
     */
    fun isScript(): Boolean {
        return !script_options.isNullOrEmpty() && !extra_id.isNullOrEmpty()
    }

    private fun parseOptions(): StoryScript? {
        return try {
            // The TypeToken keeps the generic list type at runtime so that Gson can build
            // List<StoryScript.Options> rather than an untyped list.
            val listType: Type = object : TypeToken<List<StoryScript.Options?>?>() {}.type
            val list =
                GsonUtils.parseJson<List<StoryScript.Options>>(script_options, listType)
            // The question text becomes stay_question and the parsed list becomes stay_options;
            // finished starts false for every new script.
            StoryScript().apply {
                finished = false
                message_id = this@TextMessage.message_id
                id = extra_id
                stay_options = list
                stay_question = message_content
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
