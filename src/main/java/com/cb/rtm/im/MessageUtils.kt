/*
 * Builds IMMessage objects from incoming message text and attaches a typed custom payload.
 * parseJsonToImMessage copies the known JSON fields, using defaults where a field is absent.
 * parseCustomMsgToIMMessage then picks the registered CustomMessage whose identity equals
 * message_type and has a fresh instance parse the same text. Types must be registered before
 * messages arrive, or the payload stays null. Helpers also derive a pair channel id and random
 * message ids.
 */
package com.cb.rtm.im

import android.text.TextUtils
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import io.agora.rtm.RtmMessage
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

internal object MessageUtils {

    /**
     * Holds one instance per payload type, used only to match identity and as a class to
     * instantiate; each type therefore needs a public no-argument constructor.
     */
    val registerMessages by lazy { mutableListOf<CustomMessage>() }

    fun parseJsonToImMessage(message: RtmMessage): IMMessage? {
        message.text.apply {
            // The return inside apply exits parseJsonToImMessage itself, so null or empty text
            // yields null.
            if (isNullOrEmpty()) return null
        }
        try {
            val jsonObject = JSONObject(message.text)
            val imMessage = IMMessage()
            imMessage.content = message.text
            imMessage.channel_id = jsonObject.optString("channel_id")
            imMessage.app_id = jsonObject.optInt("app_id", 0)
            imMessage.message_id = jsonObject.optString("message_id", "")
            imMessage.auto = jsonObject.optBoolean("auto", false)
            // A missing message_type defaults to 1, which then selects the payload registered with
            // identity 1.
            imMessage.message_type = jsonObject.optInt("message_type", 1)
            // The timestamp is the local receive time, not a value read from the JSON.
            imMessage.time_stamp = System.currentTimeMillis()
            imMessage.sender_id = jsonObject.optString("sender_id", "")
            imMessage.receiver_id = jsonObject.optString("receiver_id", "")
            imMessage.sender_name = jsonObject.optString("sender_name", "")
            imMessage.receiver_name = jsonObject.optString("receiver_name", "")
            imMessage.extra_id = jsonObject.optString("extra_id", "")
            imMessage.strategy_type = jsonObject.optString("strategy_type", "normal")
            imMessage.scene = jsonObject.optString("scene", "")
            imMessage.status = Status.SUCCESS
            //业务数据
            imMessage.strategy_data = jsonObject.optString("strategy_data")
            parseCustomMsgToIMMessage(imMessage)
            return imMessage
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns an empty string when either id is empty or not all digits; otherwise it joins the
     * two ids with the numerically smaller one first.
     */
    fun getChannelId(senderId: String?, peerId: String?): String? {
        if (senderId.isNullOrEmpty() || peerId.isNullOrEmpty()) {
            return ""
        }
        if(!TextUtils.isDigitsOnly(senderId) || !TextUtils.isDigitsOnly(peerId)){
            return ""
        }
        // The ids are compared as BigInteger values rather than as text. For example, sender "12"
        // and peer "5" give "512", and both orders of the pair produce the same channel id.
        return if (senderId.toBigInteger().compareTo(peerId.toBigInteger()) < 0) {
            senderId + peerId
        } else {
            peerId + senderId
        }
    }

    fun parseCustomMsgToIMMessage(message: IMMessage?) {
        if (message == null) return
        // Also runs when no type matches, setting message to null.
        val customMessage = getCustomMessageByType(message.message_type)
        customMessage?.parseJson(message.content)
        message.message = customMessage
    }

    /**
     * The first registered entry with a matching identity wins. A new instance is returned, so
     * parsing never touches the registered instance.
     */
    fun getCustomMessageByType(messageType: Int): CustomMessage? {
        for (message in registerMessages) {
            if (message.identity() == messageType) {
                return message.javaClass.newInstance()
            }
        }
        return null
    }

    fun generateMessageId(): String {
        return UUID.randomUUID().toString()
    }

}
