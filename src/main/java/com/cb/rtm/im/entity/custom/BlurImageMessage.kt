/*
 * Represents an image message with identity 21 that is stored in the database. It follows the same
 * two-part layout as AnchorContactMessage: image fields are nested under "idle_message_user_img",
 * and strategy fields are serialized as text under "strategy_data". parseJson reads both parts,
 * taking photo_id only from the strategy part.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class BlurImageMessage : CustomMessage() {

    override fun identity(): Int {
        return 21
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    var content: String? = ""
    var card_num: Int? = 0
    var icon: Int? = 0

    var story_id: String? = null
    var story_group_id: String? = null
    var story_type: String? = null
    var number_id: String? = null
    var photo_id: String? = null

    var is_blur: Boolean = false

    override fun short_content(): String {
        return "[ Image ]"
    }

    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        try {
            val contactObj = JSONObject()
            contactObj.put("content", content)
            contactObj.put("card_num", card_num)
            contactObj.put("icon", icon)
            contactObj.put("is_blur", is_blur)
            // Written here and again into the strategy object, but parseJson reads only the
            // strategy copy.
            contactObj.put("photo_id", photo_id)
            jsonObject.put("idle_message_user_img", contactObj)

            val strategyObj = JSONObject()
            strategyObj.put("story_id", story_id)
            strategyObj.put("story_group_id", story_group_id)
            strategyObj.put("story_type", story_type)
            strategyObj.put("number_id", number_id)
            strategyObj.put("photo_id", photo_id)
            jsonObject.put("strategy_data", strategyObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    override fun parseJson(json: String?) {
        // Null or empty input returns early with all fields unchanged.
        if (null == json || json.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(json)
            val contactObj = jsonObject.optJSONObject("idle_message_user_img")
            // When "idle_message_user_img" is absent, content, card_num, icon and is_blur keep
            // their current values.
            if (contactObj != null) {
                content = contactObj.optString("content")
                card_num = contactObj.optInt("card_num", 0)
                icon = contactObj.optInt("icon", 0)
                // A missing is_blur is read as true, although new instances start at false.
                is_blur = contactObj.optBoolean("is_blur", true)
            }

            val strategyStr = jsonObject.optString("strategy_data")
            // The strategy text is parsed a second time. If it is missing, "" throws, and the
            // catch leaves the story fields and photo_id with their previous values.
            val strategyObj = JSONObject(strategyStr)
            story_id = strategyObj.optString("story_id")
            number_id = strategyObj.optString("number_id")
            story_type = strategyObj.optString("story_type")
            story_group_id = strategyObj.optString("story_group_id")
            photo_id = strategyObj.optString("photo_id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
