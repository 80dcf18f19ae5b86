/*
 * Holds a custom message for a video that may be blurred, and converts it to and from JSON. The
 * video fields go under "idle_message_user_video", and the scene fields plus a second copy of
 * video_id go as a serialized string under "strategy_data". parseJson and toJson mirror each
 * other, so a key renamed in one must be renamed in the other. The preview text is the fixed "[
 * Video ]" label rather than content.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class BlurVideoMessage : CustomMessage() {
    //花费写卡数量
    var card_num: Int? = 0

    /**
     * 是否模糊
     */
    var is_blur = false

    /**
     * 内容
     */
    var content: String? = ""

    /**
     * 文件路径
     */
    var file_path: String? = null

    /**
     * 视频id
     */
    var video_id: Int? = 0

    //图标序列
    var icon: Int? = 0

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
        return 22
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun short_content(): String {
        return "[ Video ]"
    }

    override fun parseJson(json: String?) {
        // Null or empty input leaves every field unchanged.
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val o = JSONObject(json)
            val message_user_txt = o.optJSONObject("idle_message_user_video")
            if (message_user_txt != null) {
                this.content = message_user_txt.optString("content")
                this.video_id = message_user_txt.optInt("video_id", 0)
                this.icon = message_user_txt.optInt("icon", 0)
                this.card_num = message_user_txt.optInt("card_num", 0)
                // A missing is_blur parses as true, unlike the false default of a new instance.
                this.is_blur = message_user_txt.optBoolean("is_blur", true)
                this.file_path = message_user_txt.optString("file_path")
            }
            // A missing strategy_data yields an empty string, which makes JSONObject throw. The
            // catch then keeps the video fields set above and leaves the scene fields unchanged.
            val data = o.optString("strategy_data")
            val strategy_data = JSONObject(data)
            this.story_id = strategy_data.optString("story_id")
            this.number_id = strategy_data.optString("number_id")
            this.story_type = strategy_data.optString("story_type")
            this.story_group_id = strategy_data.optString("story_group_id")
            // Read last, so this copy overrides the one from idle_message_user_video. If the key
            // is absent here, video_id becomes 0 even when the inner object had, say, 7.
            this.video_id = strategy_data.optInt("video_id", 0)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun toJson(): JSONObject? {
        val to = JSONObject()
        try {
            val user_content = JSONObject()
            user_content.put("content", this.content)
            user_content.put("card_num", this.card_num)
            user_content.put("icon", this.icon)
            user_content.put("video_id", this.video_id)
            user_content.put("is_blur", this.is_blur)
            user_content.put("file_path", this.file_path)
            to.put("idle_message_user_video", user_content)

            val strategy_data = JSONObject()
            strategy_data.put("story_id", this.story_id)
            strategy_data.put("story_group_id", this.story_group_id)
            strategy_data.put("story_type", this.story_type)
            strategy_data.put("number_id", this.number_id)
            // Written into both objects so that the later read in parseJson finds the same value.
            strategy_data.put("video_id", this.video_id)
            to.put("strategy_data", strategy_data.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return to
    }

}
