/*
 * Holds a custom call message, with its duration in seconds and its text, and converts it to and
 * from JSON. The call fields sit under "idle_message_user_call", and the scene fields are stored
 * as a serialized string under "strategy_data", the same layout that parseJson reads back.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class CallVideoMessage : CustomMessage() {

    //时长(秒)
    var seconds: Int? = 0

    //内容
    var content : String?=null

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
        return 24
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun short_content(): String {
        return "[ Call ]"
    }

    override fun parseJson(json: String?) {
        // Null or empty input leaves all fields unchanged.
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val o = JSONObject(json)
            val message_user_call = o.optJSONObject("idle_message_user_call")
            if (message_user_call != null) {
                this.seconds = message_user_call.optInt("seconds", 0)
                // optString yields an empty string, not null, when content is missing.
                this.content = message_user_call.optString("content")
            }
            // Without strategy_data, optString gives an empty string and JSONObject throws. The
            // catch keeps seconds and content but skips the scene fields.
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
            user_content.put("seconds", this.seconds)
            // put drops the key when content is null, so it comes back as an empty string after
            // parsing.
            user_content.put("content", this.content)
            to.put("idle_message_user_call", user_content)

            val strategy_data = JSONObject()
            strategy_data.put("story_id", this.story_id)
            strategy_data.put("story_group_id", this.story_group_id)
            strategy_data.put("story_type", this.story_type)
            strategy_data.put("number_id", this.number_id)
            // Serialized to text before storing, as parseJson expects.
            to.put("strategy_data", strategy_data.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return to
    }

}
