/*
 * Carries an intimacy value, a text and a level, wrapped in an "intimate_content" object. It
 * reports identity 12, is stored in the database and previews as "[ Intimate Msg]".
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONObject

class IntimateValueMessage : CustomMessage() {
    var intimate_values: Int = 0
    var content: String? = ""
    var intimate_levels: Int = 1

    override fun toJson(): JSONObject? {
        val root = JSONObject()
        try {
            val intimateObj = JSONObject()
            intimateObj.put("intimate_values", intimate_values)
            intimateObj.put("content", content)
            intimateObj.put("intimate_levels", intimate_levels)
            root.put("intimate_content", intimateObj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return root
    }

    override fun parseJson(json: String?) {
        try {
            val root = JSONObject(json)
            val intimateObj = root.optJSONObject("intimate_content")
            // If "intimate_content" is absent, !! throws a NullPointerException before any field
            // is set, and the catch takes any Exception, so the old values stay. If only the level
            // key is missing, the level becomes 1.
            intimate_values = intimateObj!!.optInt("intimate_values", 0)
            content = intimateObj.optString("content", "")
            intimate_levels = intimateObj.optInt("intimate_levels", 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int = BuildConstant.APP_ID
    override fun identity(): Int = 12
    override fun intoDb(): Boolean {
        return true
    }

    override fun short_content(): String {
        return "[ Intimate Msg]"
    }
}
