/*
 * Holds a received gift with identity 17 and is stored in the database. toJson wraps the gift
 * fields under "gift_content", with the animation settings in a nested "dynamic" object. parseJson
 * unwraps that structure, and toGiftBean copies the parsed fields into a GiftsBean and a Dynamic
 * for display. count and receive_message_id stay on this message and are not copied.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import com.net.httpworker.entity.Dynamic
import com.net.httpworker.entity.GiftsBean
import org.json.JSONException
import org.json.JSONObject

/**
 * 接收消息后，提供给接收方显示礼物动画的格式
 */
class AnchorReceivedGiftMessage : CustomMessage() {
    override fun identity(): Int {
        return 17
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    var id: Long? = 0//id
    var name: String? = null//礼物名称
    var mid_pic: String? = null//礼物图片
    var state: Int? = 0//状态
    var sortv: Int = 0//排序
    var price: Int = 0//礼物价格
    var pallocate: Double = 0.0
    var app_id: Int = 0//app_id
    var created_at: String? = null//创建时间
    var updated_at: String? = null//修改时间

    var count: Int = 1//礼物数量
    var receive_message_id: String? = ""//接收方消息唯一标识

    // 动画效果
    var stay_time: Int = 3
    var effect_img: String? = null

    /**
     * Android's put(String, double) throws for a NaN or infinite pallocate, and that exception
     * propagates to the caller.
     */
    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("name", name)
        jsonObject.put("mid_pic", mid_pic)
        jsonObject.put("state", state)
        jsonObject.put("sortv", sortv)
        jsonObject.put("price", price)
        jsonObject.put("pallocate", pallocate)
        jsonObject.put("app_id", app_id)
        jsonObject.put("created_at", created_at)
        jsonObject.put("updated_at", updated_at)
        jsonObject.put("count", count)
        jsonObject.put("receive_message_id", receive_message_id)

        val dynamicObject = JSONObject()
        dynamicObject.put("stay_time", stay_time)
        dynamicObject.put("effect_img", effect_img)
        jsonObject.put("dynamic", dynamicObject)

        val json = JSONObject()
        json.put("gift_content", jsonObject)
        return json
    }

    override fun parseJson(json: String?) {
        try {
            // A null json becomes "", which JSONObject rejects. The catch then leaves every field
            // unchanged.
            val root = JSONObject(json ?: "")
            // optString returns the nested object's text, which is parsed again. A missing
            // "gift_content" yields "", which throws and leaves all fields as they were.
            val jsonObject = root.optString("gift_content", "")
            val giftJson = JSONObject(jsonObject)

            // A missing id becomes 0.
            id = giftJson.optLong("id")
            name = giftJson.optString("name", "")
            mid_pic = giftJson.optString("mid_pic", "")
            state = giftJson.optInt("state", 0)
            sortv = giftJson.optInt("sortv", 0)
            price = giftJson.optInt("price", 0)
            pallocate = giftJson.optDouble("pallocate", 0.0)
            // A missing app_id falls back to appId(), which is BuildConstant.APP_ID.
            app_id = giftJson.optInt("app_id", appId())
            created_at = giftJson.optString("created_at", "")
            updated_at = giftJson.optString("updated_at", "")
            // A missing count becomes 1, the same as the field default.
            count = giftJson.optInt("count", 1)
            // A missing key keeps the current receive_message_id instead of clearing it.
            receive_message_id = giftJson.optString("receive_message_id", receive_message_id)

            val dynamicJson = giftJson.optJSONObject("dynamic")
            // Without a "dynamic" object, stay_time becomes 0, not the field default of 3, and
            // effect_img becomes "".
            stay_time = dynamicJson?.optInt("stay_time", 0) ?: 0
            effect_img =  dynamicJson?.optString("effect_img", "") ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 转为GiftsBean
     */
    fun toGiftBean(): GiftsBean {
        val giftsBean = GiftsBean()
        val dynamic = Dynamic()
        // The Long is narrowed with toInt, so values above Int.MAX_VALUE wrap; for example,
        // 2147483648 becomes -2147483648.
        giftsBean.id = id?.toInt() ?: 0
        giftsBean.name = name
        giftsBean.mid_pic = mid_pic
        giftsBean.state = state ?: 0
        giftsBean.sortv = sortv
        giftsBean.price = price
        giftsBean.pallocate = pallocate
        giftsBean.app_id = app_id
        giftsBean.created_at = created_at
        giftsBean.updated_at = updated_at
        dynamic.stay_time = stay_time
        dynamic.effect_img = effect_img
        giftsBean.dynamic = dynamic
        return giftsBean
    }

    override fun short_content(): String {
        return "[ Gift Received ]"
    }

}
