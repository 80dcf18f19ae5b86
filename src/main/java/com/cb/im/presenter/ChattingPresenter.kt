/*
 * Drives a one-to-one chat screen: it pages stored message history, sends text, program, media and
 * gift messages, and reports every status change to an IChatView. Assigning peer starts the flow
 * by clearing the unread count, fetching both users' data and loading the first page of history.
 * Outgoing messages take one path: generateIMMessage builds them, insertMessage stores them and
 * updates the conversation, and media payloads are uploaded first so that media_url is filled.
 * sendMessage then posts JSON to the server, and updateIMMessageSendStatus writes the final status
 * on the UI thread. Incoming messages pass through onReceiveMsg, filtered by channel id. Server
 * error codes are routed through parseErrorCode to charge and VIP dialogs, and ad-slot visibility
 * is exposed through LiveData fields.
 */
package com.cb.im.presenter

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cb.base.DataReportUtil
import com.cb.im.BakFileHelper
import com.cb.im.FileUpLoadListener
import com.cb.im.view.IChatView
import com.cb.report.Analytics
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.IMMessageListCallback
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.TipMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.listener.IMMessageListener
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.event.bus.ZEvent
import com.library.common.IChargeErrorAction
import com.library.common.ext.parseChargeCode
import com.library.common.handler.ThreadPool
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.UserManager
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.MessageRepo
import com.net.httpworker.repository.UserRepo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements IMMessageListener to get live incoming messages and IMMessageListCallback to get
 * queried history pages; both results are forwarded to the view.
 */
class ChattingPresenter : BaseUIPresenter<IChatView>(), IMMessageListener, IMMessageListCallback {

    /**
     * Read once on first access, so every generated message and channel lookup uses that uid;
     * reportMessageRead, loadMoreIMMessageList and sendGiftMessageToServer read UserManager's uid
     * directly instead.
     */
    private val userId: String by lazy {
        UserManager.instance().uid
    }

    /**
     * Tells onMessageList whether the arriving page replaces the list (true, query with a null
     * anchor) or is older history to append (false). It is set just before each query, so when two
     * queries overlap the value from the later call applies to both results.
     */
    private var isRefresh = true

    /**
     * The setter's side effects run in order on every assignment, even when the value is
     * unchanged. A null or empty peer still clears unread counts, fetches the account and queries
     * history, while getRemoteInfo returns early.
     */
    var peer: String? = ""
        set(value) {
            field = value
            IMCore.getService(ConversationService::class.java).clearUnReadCountByPeer(value)
            getMyAccountInfo()
            getRemoteInfo()
            loadMoreIMMessageList(null)
        }

    /**
     * The profile is fetched only when peer is non-empty and all digits, because it is passed as
     * an Int; for example "1024" becomes 1024. A non-numeric peer produces no callback at all, so
     * the view receives neither data nor null. A digit string beyond Int range makes toInt throw
     * NumberFormatException.
     */
    fun getRemoteInfo() {
        if (peer.isNullOrEmpty()) {
            return
        }
        val id = peer!!
        if (TextUtils.isDigitsOnly(id)) {
            UserRepo.getUserInfoByNetWork(
                null,
                peer!!.toInt(),
                object : BaseObserver<AnchorData?>() {
                    override fun onSuccess(baseResponse: BaseResponse<AnchorData?>?) {
                        view?.onRemoteUserInfo(baseResponse?.data)
                    }

                    // On failure the view receives null, the same value as a response without
                    // data.
                    override fun onFailure(e: Throwable?) {
                        view?.onRemoteUserInfo(null)
                    }
                }
            )
        }
    }

    /**
     * Built on first use from the presenter's lifecycle; it serves the ad, card, unlock, VIP-check
     * and friend requests below.
     */
    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }

    /**
     * Registers for the event bus (which reaches onReceiveZEvent) and subscribes to incoming IM
     * messages. onDetach undoes both with the observer flag set to false, so the two methods must
     * stay paired.
     */
    override fun start() {
        registerEventBus()
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, true)
    }

    override fun onDetach() {
        unRegisterEventBus()
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, false)
    }

    /**
     * A null page is passed on as null; otherwise it is copied into a mutable list, and isRefresh
     * tells the view whether to replace or append.
     */
    override fun onMessageList(data: List<IMMessage>?) {
        view?.onMessageList(isRefresh, data?.toMutableList())
    }

    /**
     * While the screen is resumed, the conversation service holds this peer as the open chat;
     * onPause removes it again with the same peer value.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        IMCore.getService(ConversationService::class.java).setChatingUser(peer)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        IMCore.getService(ConversationService::class.java).removeChatingUser(peer)
    }

    /**
     * Drops messages from other chats. The expected channel id is built from userId and peer and
     * compared case-sensitively with message.channel_id. Each matching message goes to the view,
     * triggers a read report and logs a receive event labelled "text", whatever its payload type.
     */
    override fun onReceiveMsg(message: IMMessage) {
        if (!IMCore.getService(ConversationService::class.java).getChannelId(
                userId,
                peer
            ).equals(message.channel_id, ignoreCase = false)
        ) {
            return
        }
        view?.onReceiveMessage(message)
        reportMessageRead()
        DataReportUtil.onChatReceive("text")
    }

    /**
     * Passes the current user's account data to the view, or null on failure; it is called from
     * the peer setter.
     */
    fun getMyAccountInfo() {
        UserRepo.userAccount(null, object : BaseObserver<AccountData?>() {
            override fun onSuccess(data: BaseResponse<AccountData?>?) {
                view?.onMyAccountInfo(data?.data)
            }

            override fun onFailure(e: Throwable?) {
                view?.onMyAccountInfo(null)
            }
        })
    }

    /**
     * Reports the chat as read for peer and the current uid. Both outcomes are ignored, and
     * nothing is sent while peer is empty.
     */
    fun reportMessageRead() {
        if (peer.isNullOrEmpty()) {
            return
        }
        val myId = UserManager.instance().uid
        MessageRepo.reportMessageRead(peer!!, myId, object : BaseObserver<Any>() {
            override fun onSuccess(baseResponse: BaseResponse<Any>?) {
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * Pages history 20 messages at a time. A null anchor queries the first page by uid and peer
     * and sets isRefresh true; a non-null anchor queries relative to that message and sets
     * isRefresh false. Results arrive through onMessageList.
     */
    fun loadMoreIMMessageList(message: IMMessage?) {
        if (message == null) {
            isRefresh = true
            IMCore.getService(MessageService::class.java).queryMessageList(
                20,
                UserManager.instance().uid,
                peer,
                this
            )
        } else {
            isRefresh = false
            IMCore.getService(MessageService::class.java).queryMessageList(20, message, this)
        }
    }

    /**
     * Unlike the other send methods, the recipient is the anchorId argument rather than peer,
     * while insertMessage still files the message under the peer conversation. No upload is
     * needed, so the message is sent directly.
     */
    fun sendProgramMessage(anchorId: String?, program: ProgramList) {
        val programMessage = ProgramMessage()
        programMessage.programId = program.programId
        programMessage.programName = program.programName
        programMessage.programPrice = program.programPrice
        val message =
            IMCore.getService(MessageService::class.java).generateIMMessage(
                userId,
                anchorId,
                programMessage
            )
        insertMessage(message)
        sendMessage(message)
    }

    /**
     * Null or empty content sends nothing. Text skips the upload step and goes straight to the
     * server.
     */
    fun sendTextMessage(content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }
        val textMessage = TextMessage()
        textMessage.message_content = content
        val message =
            IMCore.getService(MessageService::class.java).generateIMMessage(
                userId,
                peer,
                textMessage
            )
        insertMessage(message)
        sendMessage(message)
    }

    /**
     * Media messages are stored with only file_path set, and uploadFile starts the upload. The
     * server send happens only after the upload succeeds and media_url is filled. The path is not
     * checked here; a bad path fails during the upload.
     */
    fun sendImageMessage(path: String?) {
        val imageMessage = ImageMessage()
        imageMessage.file_path = path
        DataReportUtil.onChatSend("image", "chat")
        val message =
            IMCore.getService(MessageService::class.java).generateIMMessage(
                userId,
                peer,
                imageMessage
            )
        insertMessage(message)
        uploadFile(message)
    }

    /**
     * Same flow as images, reported as "video".
     */
    fun sendVideoMessage(path: String?) {
        val videoMessage = VideoMessage()
        videoMessage.file_path = path
        DataReportUtil.onChatSend("video", "chat")
        val message =
            IMCore.getService(MessageService::class.java).generateIMMessage(
                userId,
                peer,
                videoMessage
            )
        insertMessage(message)
        uploadFile(message)
    }

    /**
     * The duration is stored exactly as given. The event is reported as "voice".
     */
    fun sendAudioMessage(filePath: String?, duration: Long) {
        val audioMessage = AudioMessage()
        audioMessage.file_path = filePath
        audioMessage.audio_duration = duration
        DataReportUtil.onChatSend("voice", "chat")
        val message =
            IMCore.getService(MessageService::class.java).generateIMMessage(
                userId,
                peer,
                audioMessage
            )
        insertMessage(message)
        uploadFile(message)
    }

    /**
     * The tip is only stored locally and never sent to the server; sendMessage inserts it when a
     * send fails with error code 10001.
     */
    private fun sendTipMessage() {
        val tipMessage = TipMessage()
        val message =
            IMCore.getService(MessageService::class.java).generateIMMessage(
                userId,
                peer,
                tipMessage
            )
        insertMessage(message)
    }

    /**
     * The message is marked SENDING before any branch runs. A null payload, text or program
     * payload is resent directly. Audio, image and video payloads are uploaded again only when
     * media_url is empty. For example, an image whose upload failed has no URL and is re-uploaded,
     * while one that uploaded but failed to send goes straight to sendMessage. Any other payload
     * type ends as FAIL.
     */
    fun resendMessage(message: IMMessage?) {
        if (message == null) {
            return
        }
        updateIMMessageSendStatus(Status.SENDING, message)
        val customMessage = message.message
        if (customMessage == null || customMessage is TextMessage) {
            sendMessage(message)
        } else if (customMessage == null || customMessage is ProgramMessage) {
            sendMessage(message)
        } else if (customMessage == null || customMessage is AudioMessage) {
            val audioMessage = customMessage as AudioMessage?
            if (audioMessage?.media_url.isNullOrEmpty()) {
                uploadFile(message)
            } else {
                sendMessage(message)
            }
        } else if (customMessage == null || customMessage is ImageMessage) {
            val imageMessage = customMessage as ImageMessage?
            if (imageMessage?.media_url.isNullOrEmpty()) {
                uploadFile(message)
            } else {
                sendMessage(message)
            }
        } else if (customMessage == null || customMessage is VideoMessage) {
            val videoMessage = customMessage as VideoMessage?
            if (videoMessage?.media_url.isNullOrEmpty()) {
                uploadFile(message)
            } else {
                sendMessage(message)
            }
        } else if (customMessage == null || customMessage is GiftMessage) {
            // A gift payload is resent with a GiftsBean built by toGiftBean, which sendMessage
            // merges into the body as gift_content.
            sendMessage(message, (customMessage as? GiftMessage)?.toGiftBean())
        } else {
            updateIMMessageSendStatus(Status.FAIL, message)
        }
    }

    /**
     * Uploads the file_path of an image, video or audio payload. Any other payload is marked FAIL
     * on the calling thread here, unlike updateIMMessageSendStatus, which posts to the UI thread.
     */
    private fun uploadFile(imMessage: IMMessage) {
        val customMessage = imMessage.message
        if (customMessage is ImageMessage) {
            upload(customMessage.file_path, imMessage)
        } else if (customMessage is VideoMessage) {
            upload(customMessage.file_path, imMessage)
        } else if (customMessage is AudioMessage) {
            upload(customMessage.file_path, imMessage)
        } else {
            imMessage.status = Status.FAIL
            IMCore.getService(MessageService::class.java).updateMessage(imMessage)
            view?.updateMessageStatus(imMessage)
        }
    }

    /**
     * On a successful upload, the URL is written into the payload and the message is sent. An
     * upload failure, or a payload that cannot take a URL, ends as FAIL through the UI-thread
     * status update.
     */
    private fun upload(filePath: String?, imMessage: IMMessage) {
        BakFileHelper.instance().upLoadFile(
            filePath,
            object :
                FileUpLoadListener {
                override fun onUpLoadSuccess(url: String) {
                    if (uploadFileSuccess(url, imMessage)) {
                        sendMessage(imMessage)
                    } else {
                        updateIMMessageSendStatus(Status.FAIL, imMessage)
                    }
                }

                override fun onUpLoadFailure() {
                    updateIMMessageSendStatus(Status.FAIL, imMessage)
                }
            }
        )
    }

    /**
     * Stores the URL in media_url for the three media payload types and returns true. Any other
     * payload returns false, which upload treats as a failure.
     */
    private fun uploadFileSuccess(url: String, imMessage: IMMessage): Boolean {
        val customMessage = imMessage.message
        var isSuccess = true
        if (customMessage is ImageMessage) {
            customMessage.media_url = url
        } else if (customMessage is VideoMessage) {
            customMessage.media_url = url
        } else if (customMessage is AudioMessage) {
            customMessage.media_url = url
        } else {
            isSuccess = false
        }
        return isSuccess
    }

    /**
     * Stores the message, then makes sure a conversation for userId and peer exists, creating one
     * if it is missing. The conversation is marked as not a stranger and refreshed from the
     * message. Because this runs before the send, a failed send still leaves a stored message
     * whose status is later set to FAIL.
     */
    private fun insertMessage(imMessage: IMMessage) {
        IMCore.getService(MessageService::class.java).insertMessage(imMessage)
        val conversation = IMCore.getService(ConversationService::class.java)
        var co = conversation.getConversation(userId, peer)
        if (co == null) {
            co = conversation.generateConversation(userId, peer)
        }
        co?.isStranger = false
        conversation.addConversation(co)
        conversation.addOrUpdateConversation(imMessage)
    }

    /**
     * The request body is imMessage.toJson(). When a gift bean is given, that JSON is parsed into
     * a JSONObject and the bean, serialized by GsonUtils, is added under "gift_content".
     */
    private fun sendMessage(imMessage: IMMessage, giftBean: GiftsBean? = null) {
        val result = if (giftBean != null) {
            val giftData = GsonUtils.parse(giftBean)
            val data = JSONObject(imMessage.toJson())
            data.put("gift_content", giftData)
            data.toString()
        } else {
            imMessage.toJson()
        }
        MessageRepo.sendMessageV1(
            result,
            object : BaseObserver<Any>() {
                override fun onSuccess(data: BaseResponse<Any>?) {
                    // Success requires a non-null response with isSuccess; anything else,
                    // including a null response, becomes FAIL. updateFreeLimit runs after either
                    // outcome here, but not in onFailure.
                    if (data != null && data.isSuccess) {
                        // When message_type is 14, the message named by giftBean's ask_message_id
                        // is loaded from the store. Its IntimateUpgradeMessage payload is marked
                        // is_send and saved as SUCCESS through updateIMGiftMessage before the sent
                        // message's own status is updated.
                        if (imMessage.message_type == 14) {
                            val oldMessage = IMCore.getService(MessageService::class.java).queryMessageByMessageId(giftBean?.ask_message_id)
                            oldMessage?.apply {
                                val giftMessage = message as IntimateUpgradeMessage
                                giftMessage.is_send = true
                                updateIMGiftMessage(Status.SUCCESS, this)
                            }
                        }
                        updateIMMessageSendStatus(Status.SUCCESS, imMessage)
                    } else {
                        updateIMMessageSendStatus(Status.FAIL, imMessage)
                        // Error code 10001 also stores a local tip message; the code still goes to
                        // parseErrorCode afterwards.
                        if ("10001" == data?.errorCode) {
                            sendTipMessage()
                        }
                        parseErrorCode(data?.errorCode)
                    }
                    view?.updateFreeLimit()
                }

                override fun onFailure(e: Throwable?) {
                    updateIMMessageSendStatus(Status.FAIL, imMessage)
                }
            }
        )
    }

    /**
     * parseChargeCode picks one callback for the code, and each callback opens a single view
     * dialog; onElse does nothing. A null code skips all of them.
     */
    fun parseErrorCode(code: String?) {
        code?.parseChargeCode(object : IChargeErrorAction {
            override fun onNewUser() {
                view?.showNewUserGift()
            }

            override fun onFirstChargeVip() {
                view?.showFirstChargeVip()
            }

            override fun onVipCharge() {
                view?.showVipChargeDialog()
            }

            override fun onDiamondCharge() {
                view?.showCoinChargeDialog()
            }

            override fun onCardCharge() {
                view?.showCardCharge()
            }

            override fun onInsufficientBalance(code: String) {
                view?.showPayInsufficientDialog(code)
            }

            override fun onADCardCharge() {
                view?.showAdCard()
            }

            override fun onWillingVipCharge() {
                view?.showWillingVip()
            }

            override fun onWillingDiamondCharge() {
                view?.showWillingDiamond()
            }

            override fun onVipLimit() {
                view?.showVipLimit()
            }

            override fun onViewAdVipDialog() {
                view?.viewAdVipDialog()
            }

            override fun onViewAdCoinDialog() {
                view?.viewAdCoinDialog()
            }

            override fun onElse() {
            }
        })
    }

    /**
     * Works like updateIMMessageSendStatus, but the view is refreshed through updateGiftMessage.
     */
    private fun updateIMGiftMessage(status: Status, message: IMMessage) {
        ThreadPool.runOnUiThread(
            Runnable {
                message.status = status
                IMCore.getService(MessageService::class.java).updateMessage(message)
                view?.updateGiftMessage(message)
            }
        )
    }

    /**
     * Every send outcome ends here. The status change, the store update and the view refresh run
     * together in one runnable posted via ThreadPool.runOnUiThread, so network and upload
     * callbacks can call it.
     */
    private fun updateIMMessageSendStatus(status: Status, message: IMMessage) {
        ThreadPool.runOnUiThread(
            Runnable {
                message.status = status
                IMCore.getService(MessageService::class.java).updateMessage(message)
                view?.updateMessageStatus(message)
            }
        )
    }

    var isShowAd = false
    // 消息广告位是否可看
    var isShowAdLiveData = MutableLiveData<Boolean>()

    // 亲密度广告位是否可看
    var isIntimacyShowAd = MutableLiveData<Boolean>()

    // 翻译广告位是否可看
    var isTranslateShowAd = MutableLiveData<Boolean>()

    // 支付弹窗广告位是否可看
    var isPayDialogShowAd = MutableLiveData<Boolean>()

    /**
     * Set to true when any getAdShow request fails, whichever type was asked; it is never reset in
     * this class.
     */
    var adShowError = MutableLiveData<Boolean>()

    /**
     * type selects the ad key and the LiveData that receives the result: 0 "message", 1
     * "intimacy", 2 "translate", 3 "payDialog_chat_" plus code. For example, code "abc" gives
     * "payDialog_chat_abc", and a null code gives "payDialog_chat_null" through string
     * concatenation. Any other type sends an empty key and discards the result. A response without
     * data leaves every LiveData unchanged.
     */
    fun getAdShow(type: Int, code: String? = null) {
        val key = when (type) {
            0 -> "message"
            1 -> "intimacy"
            2 -> "translate"
            3 -> "payDialog_chat_" + code
            else -> ""
        }
        userModel.getAdShow(key, object : BaseObserver<AdsViewData>() {
            override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                data?.data?.let { item ->
                    when (type) {
                        0 -> isShowAdLiveData.value = item.isView
                        1 -> isIntimacyShowAd.value = item.isView
                        2 -> isTranslateShowAd.value = item.isView
                        3 -> isPayDialogShowAd.value = item.isView
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
                adShowError.value = true
            }
        })
    }

    /**
     * anchorId is converted with toInt, so a null anchorId stays null. A null or failed response
     * tracks a fuzzy-pop event where it applies and routes the error code to parseErrorCode. A
     * network failure is ignored.
     */
    fun cardOder(
        anchorId: String?,
        messageId: String?,
        videoId: Int? = null,
        cardType: String,
        iconType: String? = null,
        imMessage: IMMessage
    ) {
        userModel.cardOrder(anchorId?.toInt(), videoId, messageId, cardType, iconType, object : BaseObserver<BlurMsgEntity>() {
            override fun onSuccess(data: BaseResponse<BlurMsgEntity>?) {
                if (data == null || !data.isSuccess) {
                    val popCode = data?.errorCode ?: ""
                    val customMsg = imMessage.message
                    trackBlurPopFuzzyEvent(popCode, customMsg)
                    return parseErrorCode(data?.errorCode)
                }
                // card_type picks the view to show, and each branch first clears is_blur through
                // updateBlurMessage. An unknown or null card_type leaves the message blurred and
                // shows nothing.
                when (data.data?.card_type) {
                    "message" -> view?.showBlurTextView(updateBlurMessage(imMessage))
                    "img" -> view?.showBlurImageView(updateBlurMessage(imMessage))
                    "video" -> view?.showBlurVideoView(updateBlurMessage(imMessage), data.data?.list)
                    "contact_info" -> view?.showBlurContactInfoView(updateBlurMessage(imMessage))
                    else -> {}
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * Only a successful response reaches the view, together with the message it was requested for;
     * null responses and failures are silent.
     */
    fun getUnlockVideos(cardType: String, imMessage: IMMessage) {
        userModel.getUnlockVideos(cardType, object : BaseObserver<BlurMsgEntity>() {
            override fun onSuccess(data: BaseResponse<BlurMsgEntity>?) {
                data?.let { item ->
                    if (item.isSuccess) {
                        view?.onUnlockVideoList(item.data, imMessage)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * Clears is_blur on the four blur-capable payload types. Any other payload is left unchanged,
     * but the message is still saved through updateMessage.
     */
    private fun updateBlurMessage(imMessage: IMMessage): IMMessage {
        val customMessage = imMessage.message
        if (customMessage is BlurTextMessage) {
            customMessage.is_blur = false
        } else if (customMessage is BlurImageMessage) {
            customMessage.is_blur = false
        } else if (customMessage is BlurVideoMessage) {
            customMessage.is_blur = false
        } else if (customMessage is AnchorContactMessage) {
            customMessage.is_blur = false
        }
        IMCore.getService(MessageService::class.java).updateMessage(imMessage)
        return imMessage
    }

    /**
     * A failed response passes its raw errorCode and errorMsg to onLockClick instead of going
     * through parseErrorCode. A null response or a network failure does nothing.
     */
    fun vipLimitCheck() {
        userModel.vipLimitCheck(object : BaseObserver<Any>() {
            override fun onSuccess(data: BaseResponse<Any>?) {
                data?.let {
                    if (it.isSuccess) {
                        view?.onUnlock()
                    } else {
                        view?.onLockClick(data.errorCode, data.errorMsg)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * A failed response goes to parseErrorCode; a null response or a network failure does nothing.
     */
    fun addFriends() {
        userModel.addFriends(object : BaseObserver<Any>() {
            override fun onSuccess(data: BaseResponse<Any>?) {
                data?.let {
                    if (it.isSuccess) {
                        view?.onAddFriendSuccess()
                    } else {
                        parseErrorCode(data.errorCode)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * Tracks "pop_fuzzy_msg" only for the five listed pop codes and only for the five payload
     * types checked below; anything else returns without tracking. Each event carries the story
     * fields, with null replaced by "", plus anchor_id and pop_code.
     */
    private fun trackBlurPopFuzzyEvent(popCode: String, customMsg: CustomMessage) {
        if (popCode.isEmpty()) return
        if (popCode != "8205" && popCode != "8204" && popCode != "8203" && popCode != "8201" && popCode != "8202") {
            return
        }
        val map = mutableMapOf<String, Any>()
        if (customMsg !is BlurTextMessage &&
            customMsg !is BlurImageMessage &&
            customMsg !is BlurVideoMessage &&
            customMsg !is AnchorContactMessage &&
            customMsg !is CallVideoMessage
        ) {
            return
        }
        if (customMsg is BlurTextMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            // String interpolation turns a null peer into the text "null".
            map["anchor_id"] = "$peer"
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
        } else if (customMsg is BlurVideoMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = "$peer"
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
            map["video_id"] = customMsg.video_id ?: ""
        } else if (customMsg is BlurImageMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = "$peer"
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
            map["photo_id"] = customMsg.photo_id ?: ""
        } else if (customMsg is CallVideoMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = "$peer"
            // Only the call-video payload sends an empty msg_flag instead of calling getMsgFlag.
            map["msg_flag"] = ""
        } else if (customMsg is AnchorContactMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = "$peer"
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
        }
        map["pop_code"] = popCode
        Analytics.track("pop_fuzzy_msg", map)
    }

    /**
     * Sends a gift only when peer is a non-empty digit string and giftsBean is non-null; otherwise
     * nothing happens and nothing is reported. The analytics report runs right after the request
     * starts, before its result is known.
     */
    fun sendGiftMessageToServer(count: Int, giftsBean: GiftsBean?) {
        if (peer.isNullOrEmpty()) {
            return
        }
        val peerId = peer!!
        if (TextUtils.isDigitsOnly(peerId) && giftsBean != null) {
            GiftServiceProvider.sendGift(
                peer!!.toInt(),
                6,
                "",
                count,
                giftsBean,
                object : ISendGiftCallback {
                    override fun sendSuccess(
                        peerId: Int,
                        channel_id: String?,
                        bean: GiftsBean
                    ) {
                        // On success, the callback's bean is copied field by field into a
                        // GiftSendMessage, including the dynamic stay_time and effect_img,
                        // together with the requested count.
                        val giftMessage = GiftSendMessage()
                        giftMessage.id = bean.id.toLong()
                        giftMessage.name = bean.name
                        giftMessage.mid_pic = bean.mid_pic
                        giftMessage.state = bean.state
                        giftMessage.sortv = bean.sortv
                        giftMessage.price = bean.price
                        giftMessage.pallocate = bean.pallocate
                        giftMessage.app_id = bean.app_id
                        giftMessage.created_at = bean.created_at
                        giftMessage.updated_at = bean.updated_at
                        giftMessage.stay_time = bean.dynamic.stay_time
                        giftMessage.effect_img = bean.dynamic.effect_img
                        giftMessage.count = count
                        giftMessage.type = bean.sendType
                        giftMessage.ask_message_id = bean.ask_message_id
                        val message =
                            IMCore.getService(MessageService::class.java).generateIMMessage(
                                UserManager.instance().uid,
                                peer,
                                giftMessage
                            )
                        // scene is copied only when it is non-empty, so an empty bean scene leaves
                        // the generated message's scene unchanged.
                        if (!TextUtils.isEmpty(bean.scene)) {
                            message.scene = bean.scene
                        }
                        // message_id is replaced with the argument's messageId only after
                        // insertMessage. The insert therefore saw the message as generated, while
                        // the send and later status updates use the new id.
                        insertMessage(message)
                        message.message_id = giftsBean.messageId
                        // The count is written onto the callback bean so that the gift_content
                        // merged by sendMessage carries it.
                        bean.count = count
                        sendMessage(message, bean)
                    }

                    override fun needVipCharge() {
                        view?.showVipChargeDialog()
                    }

                    override fun needCoinCharge() {
                        view?.showCoinChargeDialog()
                    }

                    override fun needNonPayDialog() {
                        view?.showNonPayUserDialog()
                    }

                    override fun onFailure(error: String?) {
                        // Error "6020" opens the same dialog as needNonPayDialog; every other
                        // error goes to parseErrorCode.
                        if ("6020" == error) {
                            this@ChattingPresenter.view?.showNonPayUserDialog()
                        } else {
                            parseErrorCode(error)
                        }
                    }
                }
            )
            DataReportUtil.onChatSend("gift", "chat")
        }
    }

    /**
     * EventBus delivers events here on the main thread, and only between start and onDetach. Event
     * 9015 carries a Block as params[0], and the screen closes only when block is true and the
     * blocked uid equals the current peer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) {
            return
        }
        when (event.eventId) {
            // 拉黑事件
            9015 -> {
                val block = event.params[0] as Block
                if (block.block && block.uid == peer) {
                    view?.closeUI()
                }
            }
        }
    }
}
