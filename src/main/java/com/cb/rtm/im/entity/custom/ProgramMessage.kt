/*
 * Holds a program reference with an id, a price and a name, nested under a "program_content"
 * object. toJson builds that wrapper and parseJson unwraps it. short_content always returns a
 * fixed label, and intoDb reports true.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

class ProgramMessage : CustomMessage() {
    var programId: Int = 0
    var programPrice = 0
    /**
     * Nullable; toJson omits the "program_name" key when this is null, because org.json drops null
     * puts.
     */
    var programName: String? = ""

    override fun short_content(): String {
        return "[ Program ]"
    }

    override fun toJson(): JSONObject? {
        val jsonObj = JSONObject()
        try {
            val program_content = JSONObject()
            program_content.put("program_id", programId)
            program_content.put("program_price", programPrice)
            program_content.put("program_name", programName)
            jsonObj.put("program_content", program_content)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObj
    }

    override fun parseJson(json: String?) {
        try {
            // A null payload yields a null object, so nothing changes; an empty string makes the
            // constructor throw JSONException, which is caught below.
            val jsonObject = json?.let { JSONObject(it) }
            val program_content = jsonObject?.optJSONObject("program_content")
            if (program_content != null) {
                programId = program_content.optInt("program_id", 0)
                programPrice = program_content.optInt("program_price", 0)
                // optString without a fallback returns "" for a missing key, so a parsed name is
                // never null.
                programName = program_content.optString("program_name")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun identity(): Int {
        return 11
    }

    override fun intoDb(): Boolean {
        return true
    }
}
