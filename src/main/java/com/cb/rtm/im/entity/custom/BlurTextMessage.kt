/*
 * Holds a custom chat message with text that may be shown blurred, and converts it to and from
 * JSON. toJson writes the text fields under "idle_message_user" and the scene fields as a
 * serialized string under "strategy_data". parseJson reads the same layout back, so a key renamed
 * in one method must be renamed in the other. short_content shows the text itself, or an empty
 * string when it is null.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class BlurTextMessage : CustomMessage() {
    //内容
    var content: String? = ""

    //花费写卡数量
    var card_num: Int? = 0

    //图标序列
    var icon: Int? = 0

    /**
     * 翻译内容
     */
    var message_translate: String? = null

    /**
     * 是否模糊 内容
     */
    var is_blur = false

    /**
     * 场景id
     */
    var story_id: String? = null

    /**
     * 分组id
     */
    var story_group_id: String? = null

    /**
     * 场景类型
     */
    var story_type: String? = null

    /**
     *对方的唯一标识
     */
    var number_id: String? = null

    override fun identity(): Int {
        return 23
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }


    override fun short_content(): String {
        return content ?: ""
    }

    override fun parseJson(json: String?) {
        // Null or empty input returns early and leaves every field at its current value.
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val o = JSONObject(json)
            val message_user_txt = o.optJSONObject("idle_message_user")
            if (message_user_txt != null) {
                this.content = message_user_txt.optString("content")
                this.icon = message_user_txt.optInt("icon")
                this.message_translate = message_user_txt.optString("message_translate")
                this.card_num = message_user_txt.optInt("card_num", 0)
                // A missing is_blur parses as true, while a new instance starts at false.
                this.is_blur = message_user_txt.optBoolean("is_blur", true)
            }
            // optString returns a nested object as its JSON text and a missing key as an empty
            // string. The empty string makes JSONObject throw, so the scene fields stay unchanged
            // while the text fields above are already set.
            val data = o.optString("strategy_data")
            val strategy_data = JSONObject(data)
            this.story_id = strategy_data.optString("story_id")
            this.number_id = strategy_data.optString("number_id")
            this.story_type = strategy_data.optString("story_type")
            this.story_group_id = strategy_data.optString("story_group_id")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun toJson(): JSONObject? {
        val to = JSONObject()
        try {
            val user_content = JSONObject()
            // Android's put removes the key when the value is null, so a null field is left out
            // and parses back as an empty string, not null.
            user_content.put("content", this.content)
            user_content.put("card_num", this.card_num)
            user_content.put("icon", this.icon)
            user_content.put("is_blur", this.is_blur)
            user_content.put("message_translate", this.message_translate)
            to.put("idle_message_user", user_content)

            val strategy_data = JSONObject()
            strategy_data.put("story_id", this.story_id)
            strategy_data.put("story_group_id", this.story_group_id)
            strategy_data.put("story_type", this.story_type)
            strategy_data.put("number_id", this.number_id)
            // Stored as a string, matching how parseJson reads it.
            to.put("strategy_data", strategy_data.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return to
    }

}
