/*
 * Collects payment-tracking values as nullable strings and turns them into JSON or a map for
 * reporting. Assigning order_source clears every other field and stamps order_source_id from the
 * source and the current time. So set order_source first, then fill in the rest. toJson writes a
 * subset of fields, while toMap writes all of them; both add the current time, formatted.
 */
package com.net.httpworker.entity

import com.library.common.utils.TimeUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
支付用的数据类
 **/
class PayEvent {
    /**
     * 储存支付来源
     */
    var order_source: String? = ""
        set(value) {
            // Example: setting "home" at time 1234 ms gives order_source_id "home-1234". A null
            // value gives "null-1234", because Kotlin string concatenation renders null as "null".
            val time = System.currentTimeMillis()
            field = value
            order_source_id = value + "-" + time
            // Clearing here keeps values from an earlier payment flow out of a new one, but it
            // also wipes anything assigned before order_source. msg_flag, video_id and photo_id
            // become empty strings even though they start as null.
            anchor_id = ""
            anchor_type = ""
            pop_type = ""
            pop_code = ""
            item_id = ""
            item_name = ""
            item_money_amount = ""
            payment_type = ""
            story_id = ""
            story_type = ""
            story_group_id = ""
            number_id = ""
            msg_flag = ""
            video_id = ""
            photo_id = ""
            packages_show_v1 = null
        }

    /**
     * 主播id
     */
    var anchor_id: String? = ""

    /**
     * 主播类型
     */
    var anchor_type: String? = ""

    /**
     * 弹窗类型
     */
    var pop_type: String? = ""

    /**
     * 弹窗编码
     */
    var pop_code: String? = ""

    /**
     * 商品id
     */
    var item_id: String? = ""

    /**
     * 商品名称
     */
    var item_name: String? = ""

    /**
     * 商品金额
     */
    var item_money_amount: String? = ""

    /**
     * 支付类型
     */
    var payment_type: String? = ""

    /**
     * 支付来源id
     */
    var order_source_id: String? = ""

    /**
     * 剧集id
     */
    var story_id: String? = ""

    /**
     * 剧集类型
     */
    var story_type: String? = ""

    /**
     * 剧集归属id
     */
    var story_group_id: String? = ""

    /**
     * 点睛功能，点睛id
     */
    var number_id: String? = ""


    /**
     * 展示的套餐列表
     */
    var packages_show_v1: JSONArray? = null

    /**
     * msg_flag 消息flag
     */
    var msg_flag: String? = null

    /**
     * video_id 视频id
     */
    var video_id: String? = null;

    /**
     * photo_id 图片id
     */
    var photo_id: String? = null

    /**
     * Writes only nine fields plus time. pop_code, item_id, story_type, story_group_id, number_id,
     * msg_flag, video_id, photo_id and packages_show_v1 are not included. On Android, putting a
     * null value removes the key, so null fields are absent.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val time = System.currentTimeMillis()
        val jsonObject = JSONObject()
        jsonObject.put("order_source", order_source)
        jsonObject.put("order_source_id", order_source_id)
        jsonObject.put("anchor_id", anchor_id)
        jsonObject.put("anchor_type", anchor_type)
        jsonObject.put("pop_type", pop_type)
        jsonObject.put("item_name", item_name)
        jsonObject.put("item_money_amount", item_money_amount)
        jsonObject.put("payment_type", payment_type)
        jsonObject.put("story_id", story_id)
        // The time is taken when this method runs, not when order_source was set.
        jsonObject.put("time", TimeUtil.getYmdHMTime(time))
        return jsonObject
    }

    /**
     * Includes every field, with nulls replaced by empty strings so the map never holds null.
     * packages_show_v1 is added only when non-null, as the JSONArray itself.
     */
    fun toMap(): Map<String, Any> {
        val time = System.currentTimeMillis()
        val map: MutableMap<String, Any> = mutableMapOf()
        map["order_source"] = order_source ?: ""
        map["order_source_id"] = order_source_id ?: ""
        map["anchor_id"] = anchor_id ?: ""
        map["anchor_type"] = anchor_type ?: ""
        map["pop_type"] = pop_type ?: ""
        map["pop_code"] = pop_code ?: ""
        map["item_id"] = item_id ?: ""
        map["item_name"] = item_name ?: ""
        map["item_money_amount"] = item_money_amount ?: ""
        map["payment_type"] = payment_type ?: ""
        map["story_id"] = story_id ?: ""
        map["story_type"] = story_type ?: ""
        map["story_group_id"] = story_group_id ?: ""
        map["number_id"] = number_id ?: ""
        map["msg_flag"] = msg_flag ?: ""
        map["video_id"] = video_id ?: ""
        map["photo_id"] = photo_id ?: ""
        packages_show_v1?.let { map["packages_show_v1"] = it }
        map["time"] = TimeUtil.getYmdHMTime(time)
        return map
    }

    override fun toString(): String {
        return "PayEvent(order_source=$order_source, anchor_id=$anchor_id, anchor_type=$anchor_type, pop_type=$pop_type, pop_code=$pop_code, item_id=$item_id, item_name=$item_name, item_money_amount=$item_money_amount, payment_type=$payment_type, order_source_id=$order_source_id, story_id=$story_id, story_type=$story_type, story_group_id=$story_group_id, number_id=$number_id, packages_show_v1=$packages_show_v1, msg_flag=$msg_flag, video_id=$video_id, photo_id=$photo_id)"
    }


}
