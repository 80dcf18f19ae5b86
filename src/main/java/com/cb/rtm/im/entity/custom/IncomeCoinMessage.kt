/*
 * Carries a per-message income figure and a running total as strings, with identity 1000. It is
 * not stored in the database and has no preview text.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONObject

class IncomeCoinMessage() : CustomMessage() {
    var message_income: String? = ""
    var income_total: String? = ""
    var message_id: String? = ""

    override fun toJson(): JSONObject? {
        val content = JSONObject()
        content.put("message_income", message_income)
        content.put("income_total", income_total)
        return content
    }

    override fun parseJson(json: String?) {
        // There is no try block, so malformed JSON throws to the caller. message_id is read here
        // but toJson never writes it.
        val content = JSONObject(json)
        message_id = content.optString("message_id", "")
        message_income = content.optString("message_income", "")
        income_total = content.optString("income_total", "")
    }

    override fun appId(): Int = BuildConstant.APP_ID
    override fun identity(): Int = 1000
    override fun intoDb(): Boolean = false
    override fun short_content(): String {
        return ""
    }
}
