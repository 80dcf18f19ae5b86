package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.library.common.BuildConstant
import org.json.JSONException
import org.json.JSONObject

/**
 * 通话记录消息: one finished, missed, refused or canceled video call, shown in the chat as a call
 * row (message type 6). A positive duration (seconds) is shown as the call length, otherwise
 * message_content.
 */
class CallRecordMessage : CustomMessage() {

    private var content: String? = null
    private var seconds: Long = 0

    //提示内容
    val message_content: String?
        get() = content

    //通话时长(秒)
    val duration: Long
        get() = seconds

    fun setMessage_content(message_content: String?) {
        content = message_content
    }

    fun setDuration(duration: Long) {
        seconds = duration
    }

    override fun identity(): Int {
        return 6
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return BuildConstant.APP_ID
    }

    override fun short_content(): String {
        return "[ Call ]"
    }

    override fun toJson(): JSONObject? {
        return JSONObject().apply {
            put("message_content", content)
            put("duration", seconds)
        }
    }

    /**
     * Null or empty input keeps the current values. A missing key gives "" or 0.
     */
    override fun parseJson(json: String?) {
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val o = JSONObject(json)
            content = o.optString("message_content")
            seconds = o.optLong("duration", 0L)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
