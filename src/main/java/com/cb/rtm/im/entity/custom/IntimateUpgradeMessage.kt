/*
 * Represents an upgrade gift message in the same layout as the ordinary gift: fields under
 * "gift_content", with stay_time and effect_img under a nested "dynamic". It adds labels_desc and
 * is_send but has no type or ask_message_id. It reports identity 13, is stored in the database and
 * previews as "[ Gift ]". toGiftBean turns a parsed message into a GiftsBean marked as super.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import com.net.httpworker.entity.Dynamic
import com.net.httpworker.entity.GiftsBean
import org.json.JSONException
import org.json.JSONObject

/** 升级礼物消息 */
class IntimateUpgradeMessage : CustomMessage() {
    var id: Long? = 0
    var name: String? = null
    var state: Int? = 0
    var sortv: Int = 0
    var price: Int = 0
    var pallocate: Double = 0.0
    var app_id: Int = 0
    var labels: String? = null
    var labels_desc: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    var count: Int = 1
    /**
     * Holds 3 only until parseJson runs; a payload without "dynamic" sets it to 0.
     */
    var stay_time: Int = 3
    var effect_img: String? = null
    var mid_pic: String? = null
    var is_send: Boolean = false

    override fun toJson(): JSONObject? {
        val giftContent = JSONObject()
        giftContent.put("id", id)
        giftContent.put("name", name)
        giftContent.put("mid_pic", mid_pic)
        giftContent.put("state", state)
        giftContent.put("sortv", sortv)
        giftContent.put("price", price)
        giftContent.put("pallocate", pallocate)
        giftContent.put("app_id", app_id)
        giftContent.put("created_at", created_at)
        giftContent.put("updated_at", updated_at)
        giftContent.put("count", count)
        giftContent.put("labels", labels)
        giftContent.put("labels_desc", labels_desc)
        // A null labels or labels_desc is dropped from the output by org.json, and parseJson then
        // reads it back as an empty string.
        giftContent.put("is_send", is_send)
        val dynamicObj = JSONObject()
        dynamicObj.put("stay_time", stay_time)
        dynamicObj.put("effect_img", effect_img)
        giftContent.put("dynamic", dynamicObj)

        return JSONObject().put("gift_content", giftContent)
    }

    override fun parseJson(json: String?) {
        try {
            // The nested object is parsed again from its text form. Null input or a missing
            // "gift_content" ends in a caught JSONException with no field changed, because no
            // field is assigned before the second JSONObject is built.
            val giftContent = JSONObject(json ?: "").optString("gift_content", "")
            val giftJson = JSONObject(giftContent)

            id = giftJson.optLong("id")
            name = giftJson.optString("name", "")
            mid_pic = giftJson.optString("mid_pic", "")
            labels = giftJson.optString("labels", "")
            labels_desc = giftJson.optString("labels_desc", "")
            state = giftJson.optInt("state", 0)
            sortv = giftJson.optInt("sortv", 0)
            price = giftJson.optInt("price", 0)
            pallocate = giftJson.optDouble("pallocate", 0.0)
            // A missing app_id falls back to appId(), which is BuildConstant.APP_ID.
            app_id = giftJson.optInt("app_id", appId())
            created_at = giftJson.optString("created_at", "")
            updated_at = giftJson.optString("updated_at", "")
            // count falls back to 1, the same as the field's starting value.
            count = giftJson.optInt("count", 1)
            is_send = giftJson.optBoolean("is_send", false)
            var dynamic = giftJson.optJSONObject("dynamic")
            stay_time = dynamic?.optInt("stay_time", 0) ?: 0
            effect_img = dynamic?.optString("effect_img", "") ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun identity(): Int {
        return 13
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun short_content(): String {
        return "[ Gift ]"
    }

    fun toGiftBean(): GiftsBean {
        val giftBean = GiftsBean()

        val dynamic = Dynamic()

        // Long.toInt keeps the low 32 bits, so an id of 4294967297 becomes 1.
        giftBean.setId(id?.toInt() ?: 0)
        giftBean.setName(name)
        giftBean.setMid_pic(mid_pic)
        // Unlike the ordinary gift, the bean is flagged super and receives labels and labels_desc;
        // no send type, count or is_send is set on it.
        giftBean.setSuper(true)
        giftBean.setState(state?.toInt() ?: 0)
        giftBean.setSortv(sortv)
        giftBean.setPrice(price)
        giftBean.setPallocate(pallocate)
        giftBean.setApp_id(app_id)
        giftBean.setLabels(labels)
        giftBean.setLabels_desc(labels_desc)
        giftBean.setCreated_at(created_at)
        giftBean.setUpdated_at(updated_at)

        dynamic.setStay_time(stay_time)
        dynamic.setEffect_img(effect_img)

        giftBean.setDynamic(dynamic)

        return giftBean
    }
}
