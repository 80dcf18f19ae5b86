/*
 * Handles incoming IM messages for the signed-in user. Once initialize registers this object with
 * the message observer, onReceiveMsg drops messages addressed to other receivers and reports
 * analytics. It marks a sent gift as received when an acknowledgement arrives, then chooses
 * between a system notification and an in-app callback. The in-app path goes through the single
 * listener field, which setShowInAppNotification replaces, so one subscriber gets conversations at
 * a time. track and getMsgFlag add a second analytics event for idle-strategy messages, and
 * callers reach the shared instance through ins or get.
 */
package com.cb.im

import android.util.Log

import com.cb.base.DataReportUtil
import com.cb.im.view.IChatView
import com.cb.report.Analytics
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AnchorReceivedGiftMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.listener.IMMessageListener
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.user.UserManager

import org.json.JSONException
import org.json.JSONObject

class ReceiveMsgManager : IMMessageListener {

    companion object {
        /**
         * Created lazily on first access, and Kotlin's default lazy mode synchronizes that
         * creation, so all callers share one instance.
         */
        val ins: ReceiveMsgManager by lazy { ReceiveMsgManager() }
        fun get(): ReceiveMsgManager {
            return ins
        }
    }

    /**
     * Receives conversations only while the app is in the foreground; while it is null, in-app
     * alerts are dropped.
     */
    var listener: ShowInAppNotification? = null

    fun initialize() {
        // Registers this object with the message observer so that received messages reach
        // onReceiveMsg.
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, true)
    }

    interface ShowInAppNotification {
        fun onReceiveConversation(conversation: Conversation)
    }

    fun setShowInAppNotification(ls: ShowInAppNotification?) {
        listener = ls
    }

    override fun onReceiveMsg(message: IMMessage) {
        try {
            // Messages whose receiver is not the current user id are ignored before any tracking,
            // so none of the events below fire for them.
            if (message.receiver_id != UserManager.instance().uid) {
                return
            }
            val trackParams = linkedMapOf<String, String>()
            trackParams["anchor_id"] = message.sender_id
            trackParams["msg_strategy_type"] = message.strategy_type
            // Sent for each accepted message; the strategy-specific event is sent separately by
            // track.
            Analytics.track("receive_msg", trackParams)
            if (message.message == null || message.message is AnchorReceivedGiftMessage) {
                //锚点接收到礼物消息，将与对应的礼物消息的Receive置为true，更新界面
                val receiveMessage = message.message as? AnchorReceivedGiftMessage
                val message_id = receiveMessage?.receive_message_id
                val giftMessage =
                    IMCore.getService(MessageService::class.java).queryMessageByMessageId(message_id)
                // Only a stored GiftSendMessage is flagged; an unknown id or another message type
                // leaves the store untouched.
                if (giftMessage != null && giftMessage.message is GiftSendMessage) {
                    (giftMessage.message as GiftSendMessage).is_receive_gift = true
                    // The flag set above is persisted before the open chat screen is refreshed.
                    IMCore.getService(MessageService::class.java).updateMessage(giftMessage)
                    val curActivity = ActivityLifecycleCallback.getInstance().currentActivity
                    // Only a current activity that implements IChatView is refreshed directly.
                    if (curActivity != null && curActivity is IChatView) {
                        curActivity.updateMessageStatus(giftMessage)
                    }
                }
            }
            track(message)
            // Messages of type 6 additionally report their extra_id.
            if(message.message_type == 6) {
                DataReportUtil.onStoryCallReceive(message.extra_id)
            }
            val appBackground = ActivityLifecycleCallback.getInstance().isAppBackground
            val conversation: Conversation? = IMCore.getService(ConversationService::class.java)
                .getConversation(message.channel_id)
            val isChating = IMCore.getService(ConversationService::class.java).isChating(message.sender_id)
            // In the background a system notification is shown whenever the conversation exists,
            // even if it is blocked or its chat is open; in the foreground the listener is told
            // only when the sender's chat is not open and the conversation is not blocked.
            if (appBackground && conversation != null) {
                NotificationUtils.instance.notityMessage(conversation)
                DataReportUtil.onPushNotificationShow("message", conversation?.peer_id)
            } else if (!appBackground && conversation != null && !isChating && !conversation.isBlock) {
                listener?.onReceiveConversation(conversation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps an icon code to a report label, for example 2 gives coins; null, 0 and unknown codes
     * give an empty string.
     */
    fun getMsgFlag(icon: Int?): String {
        return when (icon) {
            1 -> "VIP"
            2 -> "coins"
            3 -> "card"
            4 -> "AD"
            else -> ""
        }
    }

    fun track(message: IMMessage) {
        // Only messages that carry strategy JSON and have strategy_type idle_strategy are
        // reported.
        if (message.strategy_data.isNullOrEmpty()) {
            return
        }
        if (message.strategy_type != "idle_strategy") {
            return
        }
        Log.i("ReceiveMsgManager", "track：${message.content}")
        try {
            val jsonObject = JSONObject(message.strategy_data)
            val story_id = jsonObject.optString("story_id", "")
            val photo_id = jsonObject.optString("photo_id", "")
            val video_id = jsonObject.optString("video_id", "")
            val number_id = jsonObject.optString("number_id", "")
            val story_type = jsonObject.optString("story_type", "")
            val story_group_id = jsonObject.optString("story_group_id", "")
            // Starts at 0 so message types without an icon report an empty msg_flag.
            var icon: Int? = 0
            when (message.message) {
                is BlurTextMessage -> {
                    icon = (message.message as BlurTextMessage).icon
                }
                is BlurImageMessage -> {
                    icon = (message.message as BlurImageMessage).icon
                }
                is BlurVideoMessage -> {
                    icon = (message.message as BlurVideoMessage).icon
                }
                is AnchorContactMessage -> {
                    icon = (message.message as AnchorContactMessage).icon
                }
            }
            val trackParams = linkedMapOf<String, String>()
            trackParams["anchor_id"] = message.sender_id
            trackParams["story_id"] = story_id
            trackParams["number_id"] = number_id
            trackParams["story_type"] = story_type
            trackParams["story_group_id"] = story_group_id
            trackParams["msg_flag"] = getMsgFlag(icon)
            // Photo and video ids are added only when present, while the other fields are always
            // sent, empty when missing from the JSON.
            if (photo_id.isNotEmpty()) {
                trackParams["photo_id"] = photo_id
            }
            if (video_id.isNotEmpty()) {
                trackParams["video_id"] = video_id
            }
            Analytics.track("receive_strategy_message", trackParams)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
