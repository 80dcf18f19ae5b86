/*
 * Holds a VIP status notice whose end time, text and type are nested under an "official_content"
 * object. toJson builds that wrapper and parseJson reads it back. short_content previews the text,
 * and intoDb reports true.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONObject

class OfficialVipMessage : CustomMessage() {
    var vip_end_time: String = ""
    /**
     * Nullable, so short_content maps null to an empty preview.
     */
    var content: String? = ""
    var type: String = ""

    override fun short_content(): String {
        return content ?: ""
    }

    override fun toJson(): JSONObject? {
        val jsonObj = JSONObject()
        try {
            val official_content = JSONObject()
            official_content.put("vip_end_time", vip_end_time)
            // org.json drops a key put with a null value, so a null content produces no "content"
            // entry.
            official_content.put("content", content)
            official_content.put("type", type)
            jsonObj.put("official_content", official_content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObj
    }

    override fun parseJson(json: String?) {
        try {
            // A null payload throws here and an empty one throws JSONException; both are caught
            // below and leave the fields unchanged.
            val jsonObject = JSONObject(json!!)
            val official_content = jsonObject.optJSONObject("official_content")
            // When the wrapper is absent, each field resets to "" through the elvis operator; when
            // it is present but a key is missing, optString also yields "".
            vip_end_time = official_content?.optString("vip_end_time") ?: ""
            content = official_content?.optString("content") ?: ""
            type = official_content?.optString("type") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun identity(): Int {
        return 15
    }

    override fun intoDb(): Boolean {
        return true
    }
}
