/*
 * Holds an activity promotion whose four fields travel inside a nested "pay_activity_message"
 * object rather than at the top level. toJson builds that wrapper and parseJson unwraps it, so
 * both sides depend on the same key. short_content always returns a fixed label, and intoDb
 * reports true.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class OfficialPayActivityMessage : CustomMessage() {
    var content = ""
    var img = ""
    var product_id: Int = 0
    var activity_id: Int = 0

    override fun short_content(): String {
        return "[ activities ]"
    }

    override fun toJson(): JSONObject? {
        val jsonObj = JSONObject()
        try {
            val official_content = JSONObject()
            official_content.put("content", content)
            official_content.put("img", img)
            official_content.put("product_id", product_id)
            official_content.put("activity_id", activity_id)
            // The wrapper key must match the one parseJson looks up, or a round trip loses every
            // field.
            jsonObj.put("pay_activity_message", official_content)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObj
    }

    override fun parseJson(json: String?) {
        // A null or empty payload returns before parsing, keeping the current values.
        if (json == null || json.isEmpty()) return
        try {
            val jsonObject = JSONObject(json)
            val official_content = jsonObject.optJSONObject("pay_activity_message")
            // If the wrapper is missing or is not an object, optJSONObject returns null and no
            // field is touched; for example, {"content":"x"} at the top level leaves content as it
            // was.
            if (official_content != null) {
                img = official_content.optString("img", "")
                // optInt falls back to 0 when the key is missing or holds a non-number; a numeric
                // string such as "12" becomes 12.
                product_id = official_content.optInt("product_id", 0)
                activity_id = official_content.optInt("activity_id", 0)
                content = official_content.optString("content", "")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun identity(): Int {
        return 30
    }

    override fun intoDb(): Boolean {
        return true
    }
}
