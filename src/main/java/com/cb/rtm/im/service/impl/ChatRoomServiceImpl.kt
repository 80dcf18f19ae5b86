/*
 * Manages Agora RTM chat-room channels: it joins a channel, remembers the joined RtmChannel in a
 * map keyed by channel name, and leaves, releases or sends through that map entry. Outgoing text
 * is a JSON-serialised IMMessage built by MessageService with the logged-in user as sender, and
 * its SENDING, SUCCESS or FAIL state is broadcast through MessageObserver as well as to the
 * caller's ResultCallback. Incoming channel messages are parsed back into IMMessage, tagged with
 * the channel id and handed to MessageObserver. A channel must be joined before leave or send can
 * find it.
 */
package com.cb.rtm.im.service.impl

import com.cb.rtm.RtmManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.callback.ResultCallback
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.ChatRoomService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService

import io.agora.rtm.ErrorInfo
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions

class ChatRoomServiceImpl : ChatRoomService, RtmChannelListener {

    /**
     * Holds only channels whose join succeeded; the map itself is the lock for every read and
     * write.
     */
    private val rtmChannelMap: MutableMap<String, RtmChannel> by lazy {
        HashMap<String, RtmChannel>()
    }

    override fun joinChatRoom(channel: String?, callback: ResultCallback?) {
        if (channel == null || channel.isEmpty()) {
            callback?.onFailure(-999, "channel is Null")
            return
        }
        // Passes this as the channel listener, so onMessageReceived below gets the channel's
        // messages. -999 is used for locally detected failures and as the fallback code when
        // ErrorInfo is null.
        val rtmChannel = RtmManager.getInstance().getChannel(channel, this)
        if (rtmChannel == null) {
            callback?.onFailure(-999, "Not Create ChatRoom")
            return
        }
        rtmChannel.join(object : io.agora.rtm.ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
                // Stored only after join succeeds, so a leave or send issued before this point
                // reports ChatRoom Not Exist; a second join of the same name overwrites the entry.
                synchronized(rtmChannelMap) {
                    rtmChannelMap[channel] = rtmChannel
                }
                callback?.onSuccess()
            }

            override fun onFailure(p0: ErrorInfo?) {
                callback?.onFailure(p0?.errorCode ?: -999, p0?.errorDescription)
            }
        })
    }

    override fun leaveChatRoom(channel: String?, callback: ResultCallback?) {
        if (channel == null || channel.isEmpty()) {
            callback?.onFailure(-999, "Channel is Null")
            return
        }
        // The lock is held only while leave() is started; the success callback takes it again
        // separately.
        synchronized(rtmChannelMap) {
            rtmChannelMap[channel]?.apply {
                leave(object : io.agora.rtm.ResultCallback<Void?> {
                    override fun onSuccess(p0: Void?) {
                        synchronized(rtmChannelMap) {
                            // The identity check keeps a newer RtmChannel, stored by a later join
                            // of the same name, from being removed by this earlier leave.
                            if (rtmChannelMap[channel] === this@apply) {
                                rtmChannelMap.remove(channel)
                            }
                        }
                        // Released outside the lock after removal; on failure the channel stays in
                        // the map and is not released.
                        this@apply.release()
                        callback?.onSuccess()
                    }

                    override fun onFailure(p0: ErrorInfo?) {
                        callback?.onFailure(p0?.errorCode ?: -999, p0?.errorDescription)
                    }

                })
            } ?: {
                // This Elvis branch runs when no joined channel exists; the trailing () invokes
                // the lambda immediately.
                callback?.onFailure(-999, "ChatRoom Not Exist")
            }()

        }
    }

    override fun sendMessage(channel: String?, customMessage: CustomMessage, callback: ResultCallback?) {
        if (channel == null || channel.isEmpty()) {
            callback?.onFailure(-999, "Channel is Null")
            return
        }
        synchronized(rtmChannelMap) {
            rtmChannelMap[channel]?.apply {
                // The result is nullable, so the text assignment below is skipped when it is null.
                val rtmMessage = RtmManager.getInstance().createRtmMessage()
                val loginUserId =
                    IMCore.getService(UserService::class.java).getLoginUserId()
                val imMessage = IMCore.getService(MessageService::class.java)
                    .generateIMMessage(loginUserId, channel, customMessage)
                // The channel name doubles as peerId for generateIMMessage, and channel_id is set
                // to it as well before serialisation.
                imMessage.channel_id = channel
                imMessage.status = Status.SENDING
                // Serialised after status becomes SENDING, so the sent JSON carries SENDING; the
                // later SUCCESS or FAIL changes touch only the local object.
                rtmMessage?.text = imMessage.toJson()
                val sendMessageOptions = SendMessageOptions()
                // Listeners get code 0 for sending and success, and the RTM error code, or -999,
                // on failure.
                MessageObserver.notifySendResultListener(
                    0,
                    "sending",
                    imMessage
                )
                // Inside apply this resolves to RtmChannel.sendMessage, not this class's method,
                // because the argument types match the channel's overload.
                sendMessage(rtmMessage, sendMessageOptions, object : io.agora.rtm.ResultCallback<Void?> {
                    override fun onSuccess(p0: Void?) {
                        imMessage.status = Status.SUCCESS
                        MessageObserver.notifySendResultListener(
                            0,
                            "success",
                            imMessage
                        )
                        callback?.onSuccess()
                    }

                    override fun onFailure(p0: ErrorInfo?) {
                        imMessage.status = Status.FAIL
                        MessageObserver.notifySendResultListener(
                            p0?.errorCode ?: -999, "failure",
                            imMessage
                        )
                        callback?.onFailure(p0?.errorCode ?: -999, p0?.errorDescription)
                    }
                })
            } ?: {
                callback?.onFailure(-999, "ChatRoom Not Exist")
            }()
        }
    }

    /**
     * Attribute, member-count and membership events are ignored; only onMessageReceived acts.
     */
    override fun onAttributesUpdated(p0: MutableList<RtmChannelAttribute>?) {
    }

    override fun onMemberCountUpdated(p0: Int) {
    }

    override fun onMemberJoined(p0: RtmChannelMember?) {
    }

    override fun onMemberLeft(p0: RtmChannelMember?) {
    }

    override fun onMessageReceived(rtmMessage: RtmMessage?, member: RtmChannelMember?) {
        if (rtmMessage == null) {
            return
        }
        // The parse result is nullable; the channel id is taken from the sending member, not from
        // the message body.
        val message = MessageUtils.parseJsonToImMessage(rtmMessage)
        message?.channel_id = member?.channelId
        MessageObserver.notifyMsgListener(message)
    }
}
