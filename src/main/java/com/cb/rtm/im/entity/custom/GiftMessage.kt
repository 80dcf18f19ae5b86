/*
 * Carries a gift sent in chat. parseJson fills the fields from the "gift_content" object of a
 * payload, toJson builds the same shape, and toGiftBean copies the fields into the GiftsBean and
 * Dynamic types. The effect fields stay_time and effect_img sit in a nested "dynamic" object in
 * both directions.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import com.net.httpworker.entity.Dynamic
import com.net.httpworker.entity.GiftsBean
import org.json.JSONException
import org.json.JSONObject

class GiftMessage : CustomMessage() {
    var id: Long? = 0L
    var name: String? = null
    var mid_pic: String? = null
    var state: Int? = 0
    var sortv: Int = 0
    var price: Int = 0
    var pallocate: Double = 0.0
    var app_id: Int = 0
    var created_at: String? = null
    var updated_at: String? = null

    //特效停留时间
    var stay_time: Int = 3

    //动画图片
    var effect_img: String? = null

    //数量
    var count: Int = 1
    override fun identity(): Int {
        return 4
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun short_content(): String {
        return "[ Gift ]"
    }

    override fun parseJson(json: String?) {
        // There is no empty check here. A null or empty json becomes an empty string, JSONObject
        // throws, and the catch leaves all fields unchanged.
        try {
            val o = JSONObject(json ?: "")
            // optString turns the nested object written by toJson into its JSON text, which is
            // then parsed again. The inner json shadows the parameter.
            val tran = o.optString("gift_content", "")
            val json = JSONObject(tran)
            this.id = json.optLong("id")
            this.name = json.optString("name", "")
            this.mid_pic = json.optString("mid_pic", "")
            this.state = json.optInt("state", 0)
            this.sortv = json.optInt("sortv", 0)
            this.price = json.optInt("price", 0)
            this.pallocate = json.optDouble("pallocate", 0.0)
            // A missing app_id falls back to appId(), which is BuildConstant.APP_ID.
            this.app_id = json.optInt("app_id", appId())
            this.created_at = json.optString("created_at", "")
            this.updated_at = json.optString("updated_at", "")
            this.count = json.optInt("count", 1)
            val dynamic = json.optJSONObject("dynamic")
            // Without a dynamic object, the two effect fields reset to 0 and an empty string, not
            // to the field defaults of 3 and null.
            this.stay_time = dynamic?.optInt("stay_time", 0) ?: 0
            this.effect_img = dynamic?.optString("effect_img", "") ?: ""

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun toGiftBean(): GiftsBean {
        val gift = GiftsBean()
        val dynamic = Dynamic()
        // Long.toInt keeps only the low 32 bits, so an id of 4294967297 becomes 1.
        gift.id = this.id?.toInt() ?: 0
        gift.name = this.name
        gift.mid_pic = this.mid_pic
        gift.state = this.state ?: 0
        gift.sortv = this.sortv
        gift.price = this.price
        gift.pallocate = this.pallocate
        gift.app_id = this.app_id
        gift.created_at = this.created_at
        gift.updated_at = this.updated_at
        dynamic.stay_time = this.stay_time
        dynamic.effect_img = this.effect_img
        gift.dynamic = dynamic
        return gift
    }

    override fun toJson(): JSONObject? {
        val gift = JSONObject()
        // put drops any key whose value is null, so a null name or mid_pic parses back as an empty
        // string.
        gift.put("id", id)
        gift.put("name", name)
        gift.put("mid_pic", mid_pic)
        gift.put("state", state)
        gift.put("sortv", sortv)
        gift.put("price", price)
        gift.put("pallocate", pallocate)
        gift.put("app_id", app_id)
        gift.put("created_at", created_at)
        gift.put("updated_at", updated_at)
        gift.put("count", count)
        val dynamic = JSONObject()
        dynamic.put("stay_time", stay_time)
        dynamic.put("effect_img", effect_img)
        gift.put("dynamic", dynamic)
        val to = JSONObject()
        // Stored as an object, where the other message types store strategy_data as a string.
        // parseJson accepts it because optString serializes it.
        to.put("gift_content", gift)
        return to
    }
}
