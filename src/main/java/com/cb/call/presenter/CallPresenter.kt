/*
 * Drives the video call screen: it loads the peer's program list, likes the anchor, places program
 * orders and sends gifts through HTTP repositories and the gift service, and routes each result or
 * charge error code to a CallView method. Chat goes through an IM chat room. joinChatRoom stores
 * the channel and peer id. The send methods, the receive and send-status filters and startCall all
 * read those two values, so it has to run first. start registers the EventBus subscriber and IM
 * observers and fetches the ad flag, and onDetach removes them and leaves the room.
 */
package com.cb.call.presenter

import android.text.TextUtils
import com.cb.base.DataReportUtil
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.callback.ResultCallback
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.cb.rtm.im.listener.IMMessageListener
import com.cb.rtm.im.listener.MsgSendResultListener
import com.cb.rtm.im.service.ChatRoomService
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.library.common.IChargeErrorAction
import com.library.common.ext.parseChargeCode
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.user.UserManager
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.MessageRepo
import com.net.httpworker.repository.ProgramRepo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Registers itself as both the receive listener and the send-status listener, so IM callbacks for
 * every channel arrive here and are filtered by the stored channel.
 */
class CallPresenter : BaseUIPresenter<CallView>(), IMMessageListener, MsgSendResultListener {
    private var broadcastDataList: BroadcastDataList? = null
    /**
     * Starts false and changes only when getAdShow gets a successful response with data; a failed
     * request leaves the previous value.
     */
    var isShowAd: Boolean =false // 是否显示广告
    private val userModel by lazy { UserModel(lifecycle) }
    /**
     * Both start empty and are set only by joinChatRoom; while channel is empty, every send method
     * returns without sending.
     */
    private var channel: String? = ""
    private var peerId: String? = ""
    private fun getProgramList(peerId: String?){
        // Rejects null, empty or non-digit ids before toInt, so "123" reaches the repository while
        // "12a" gives the view null at once, with no request.
        if (peerId.isNullOrEmpty() || !TextUtils.isDigitsOnly(peerId)){
            getView()?.onProgramList(null)
            return
        }
        ProgramRepo.getProgramList(peerId.toInt(),object : BaseObserver<ProgramList>() {
            override fun onSuccess(data: BaseResponse<ProgramList>?) {
                // A missing body or list reaches the view as null, the same value the failure path
                // sends, so the view cannot tell "no programs" from an error.
                getView()?.onProgramList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                getView()?.onProgramList(null)
            }

        })


    }
    /**
     * An invalid id is reported as false without a network call; a valid id is passed on as a
     * string, with this page's source tag.
     */
    fun doAnchorLike(userId: String?){
        // 关注女神
        if (userId.isNullOrEmpty() || !TextUtils.isDigitsOnly(userId)){
            getView()?.onLikeAnchor(false)
            return
        }
        userModel.likeAnchor(userId,"video_call_page",object : BaseObserver<Any>(){
            override fun onSuccess(data: BaseResponse<Any>?) {
                getView()?.onLikeAnchor(true)

            }

            override fun onFailure(e: Throwable?) {
                getView()?.onLikeAnchor(false)

            }

        })
    }
    /**
     * The order is sent only if anchorId is all digits; otherwise the view gets a failure with a
     * fixed message and no request is made.
     */
    fun placeProgramN(
        anchorId: String?,
        pointType: String,
        project: String,
        program: ProgramList,
    ) {
        // 下单
        if (anchorId.isNullOrEmpty() || !TextUtils.isDigitsOnly(anchorId)){
            getView()?.onPlaceOrderFailure("program is null")
            return
        }
        ProgramRepo.placeProgramN(program.programId,anchorId.toInt(),program.programPrice,pointType,project,object : BaseObserver<Any>(){
            override fun onSuccess(data: BaseResponse<Any>?) {

                // A reply that is not successful is split by errorCode: "6002" opens the VIP
                // prompt, "6003" the coin prompt, and any other code, or a null reply, goes to
                // onPlaceOrderFailure with errorMsg, which may be null.
                if (data?.isSuccess == true){
                    getView()?.onPlaceOrderSuccess(anchorId, program)

                }else{
                    val errorCode = data?.errorCode
                    if(errorCode == "6002"){
                        getView()?.showVipCharge() //显示vip弹窗
                    }else if (errorCode == "6003"){
                        getView()?.showCoinCharge()
                    }else{
                        getView()?.onPlaceOrderFailure(data?.errorMsg)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
                getView()?.onPlaceOrderFailure(e?.message)
            }

        })
    }


    /**
     * Invalid input returns without any view callback, so the screen gets no feedback in that
     * case.
     */
    fun sendGift(toId: String?,channel: String?,amount: Int,giftsBean: GiftsBean?) {
        // 送礼物
        if (toId.isNullOrEmpty() || !TextUtils.isDigitsOnly(toId) || giftsBean == null){
            return
        }
        GiftServiceProvider.sendGift(toId.toInt(),5,channel,amount,giftsBean,object :ISendGiftCallback{

            override fun sendSuccess(peerId: Int, orderId: String?, bean: GiftsBean) {
                // The chat gift record is sent first, built from the giftsBean and amount given to
                // sendGift, and then the view is told, with 0 as its first argument.
                sendGiftMessage(peerId.toString(),amount,giftsBean)
                getView()?.onSendGiftSuccess(0,toId, amount, giftsBean)
            }

            override fun needVipCharge() {

                getView()?.showVipCharge()
            }

            override fun needCoinCharge() {
                getView()?.showCoinCharge()
            }

            // Opens the same coin prompt as needCoinCharge.
            override fun needNonPayDialog() {
                getView()?.showCoinCharge()
            }

            override fun onFailure(error: String?) {
                // The "6020" string is matched here, before the general parser; any other string
                // goes to parseErrorCode.
                if("6020" == error){
                    getView()?.showCoinCharge()
                }else{
                    parseErrorCode(error)
                }

            }


        })

    }

    /**
     * Undoes what start and joinChatRoom set up. The observers are removed with the same instance
     * that start added, and the room left is the one last stored by joinChatRoom.
     */
    override fun onDetach() {
        unRegisterEventBus()
        IMCore.getService(ChatRoomService::class.java).leaveChatRoom(channel,null)
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(this,false)
        IMCore.getService(MsgServiceObserver::class.java).observerMsgSendStatus(this,false)
    }

    override fun start() {
        registerEventBus()
        getAdShow()
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(this,true)
        IMCore.getService(MsgServiceObserver::class.java).observerMsgSendStatus(this,true)
    }
    fun joinChatRoom(channel: String?,peerId: String?) {
        this.channel = channel
        this.peerId = peerId
        IMCore.getService(ChatRoomService::class.java).joinChatRoom(channel,null)
    }

    /**
     * A null code does nothing because of the safe call. parseChargeCode chooses one callback,
     * each of which opens one dialog; onElse shows nothing.
     */
    fun parseErrorCode(code: String?) {
        code?.parseChargeCode(object : IChargeErrorAction {
            override fun onNewUser() {
                getView()?.showNewUserGift()
            }

            override fun onFirstChargeVip() {
                getView()?.showFirstChargeVip()
            }

            override fun onVipCharge() {
                getView()?.showVipCharge()

            }

            override fun onDiamondCharge() {
                getView()?.showCoinCharge()
            }

            override fun onCardCharge() {
                getView()?.showCardCharge()
            }

            override fun onADCardCharge() {
                getView()?.showAdCard()
            }

            override fun onInsufficientBalance(code: String) {
                getView()?.showPayInsufficientDialog(code)
            }

            override fun onWillingVipCharge() {
                getView()?.showWillingVip()

            } // 挽留弹窗
            override fun onWillingDiamondCharge() {
                getView()?.showWillingDiamond()
            } // 挽留钻石弹窗

            override fun onVipLimit() {
                getView()?.showVipLimit()
            }
            override fun onViewAdVipDialog() {
                getView()?.viewAdVipDialog()
            }

            override fun onViewAdCoinDialog() {
                getView()?.viewAdCoinDialog()
            }
            override fun onElse() {
            }


        })

    }

    /**
     * toId must be non-empty even though only channel addresses the message. Results are ignored,
     * and the chat report runs right after sendMessage is called, without waiting for the
     * callback.
     */
    fun sendTextMessage(content: String?, toId: String?) {
        if (toId.isNullOrEmpty() || content.isNullOrEmpty()){
            return
        }
        if (channel.isNullOrEmpty()){
            return
        }
        val msg = TextMessage()
        msg.message_content = content
        IMCore.getService(ChatRoomService::class.java).sendMessage(channel,msg,object : ResultCallback{
            override fun onSuccess() {

            }

            override fun onFailure(code: Int, msg: String?) {
            }


        })
        DataReportUtil.onChatSend("text", "video") // 聊天消息上报
    }

    /**
     * Only the program's id, name and price are copied into the chat message.
     */
    fun sendProgramMessage(program: ProgramList){
        if (channel.isNullOrEmpty()){
            return
        }
        val msg = ProgramMessage()
        msg.programId = program.programId
        msg.programName = program.programName
        msg.programPrice = program.programPrice

        IMCore.getService(ChatRoomService::class.java).sendMessage(channel,msg,object : ResultCallback{
            override fun onSuccess() {

            }

            override fun onFailure(code: Int, msg: String?) {
            }


        })
    }

    /**
     * The like message has no fields; the argument is not used, so only a joined channel is
     * required.
     */
    fun sendLikeMessage(toId: String?){
        if (channel.isNullOrEmpty()){
            return
        }
        val msg = LikeMessage()
        IMCore.getService(ChatRoomService::class.java).sendMessage(channel,msg,object : ResultCallback{
            override fun onSuccess() {

            }

            override fun onFailure(code: Int, msg: String?) {
            }


        })
    }

    /**
     * Nothing is sent over the network: a local IMMessage is built from the current user's uid and
     * the channel and handed to the view, as if it had been sent.
     */
    fun sendEnterMessage(text: String?,toId: String?){
        if (channel.isNullOrEmpty() || text.isNullOrEmpty()){
            return
        }
        val msg = TextMessage()
        msg.message_content = text
        val conversationId = UserManager.instance().uid
        val createIMMessage = IMCore.getService(MessageService::class.java)
            .generateIMMessage(conversationId, channel, msg)
        getView()?.onSendMsgSuccess(createIMMessage)

    }

    /**
     * Same path as sendTextMessage, but it uses a ToastMessage, does not check toId and makes no
     * chat report.
     */
    fun sendToastMessageText(content: String?, toId: String?) {
        if (channel.isNullOrEmpty() || content.isNullOrEmpty()){
            return
        }
        val msg = ToastMessage()
        msg.message_content = content
        IMCore.getService(ChatRoomService::class.java).sendMessage(channel,msg,object : ResultCallback{
            override fun onSuccess() {

            }

            override fun onFailure(code: Int, msg: String?) {
            }


        })
    }

    /**
     * Sends over HTTP rather than the chat room: it builds a GiftSendMessage, stores it locally,
     * adds it to the conversation list and posts its JSON, then stores the result status.
     */
    fun sendGiftMessage(toId: String?,giftCount: Int,giftBean: GiftsBean?){
        if (giftBean == null || toId.isNullOrEmpty()){
            return
        }
        val giftMessage = GiftSendMessage()
        giftMessage.id = giftBean.id.toLong()
        giftMessage.name = giftBean.name
        giftMessage.mid_pic = giftBean.mid_pic
        giftMessage.state = giftBean.state
        giftMessage.sortv = giftBean.sortv
        giftMessage.price = giftBean.price
        giftMessage.pallocate = giftBean.pallocate
        giftMessage.app_id = giftBean.app_id
        giftMessage.created_at = giftBean.created_at
        giftMessage.updated_at = giftBean.updated_at
        giftMessage.stay_time = giftBean.dynamic.stay_time
        giftMessage.effect_img = giftBean.dynamic.effect_img
        giftMessage.type = giftBean.sendType
        giftMessage.count = giftCount
        // The count is written back onto the bean so that the gift_content added below carries
        // this send's count.
        giftBean.count = giftCount

        val conversationId = toId
        val createIMMessage = IMCore.getService(MessageService::class.java)
            .generateIMMessage(UserManager.instance().uid, conversationId, giftMessage)
        createIMMessage.scene = "customer_send_gift"
        // The message is inserted before message_id is copied from the bean, so the stored copy
        // only gets that id through a later updateMessage.
        IMCore.getService(MessageService::class.java).insertMessage(createIMMessage)
        createIMMessage.message_id = giftBean.messageId
        IMCore.getService(ConversationService::class.java) // 生成一条会话
            .addOrUpdateConversation(createIMMessage)
        // The request body is the message's own JSON with the bean's Gson output added under the
        // key gift_content.
        val giftContent = GsonUtils.parse(giftBean)
        val json = createIMMessage.toJson()
        val giftJson = JSONObject(json)
        giftJson.put("gift_content",giftContent)
        val content = giftJson.toString()
        MessageRepo.sendMessageV1(content,object : BaseObserver<Any>(){
            override fun onSuccess(data: BaseResponse<Any>?) {
                // Every request ends with one updateMessage call: SUCCESS only when isSuccess is
                // true, FAIL for any other reply or a network error.
                if (data?.isSuccess == true){
                    createIMMessage.status = Status.SUCCESS
                    IMCore.getService(MessageService::class.java).updateMessage(createIMMessage)
                }else{
                    createIMMessage.status = Status.FAIL
                    IMCore.getService(MessageService::class.java).updateMessage(createIMMessage)
                }
            }

            override fun onFailure(e: Throwable?) {
                createIMMessage.status = Status.FAIL
                IMCore.getService(MessageService::class.java).updateMessage(createIMMessage)
            }

        })
    }

    /**
     * Messages from any other channel are dropped, so only the joined room reaches the view.
     */
    override fun onReceiveMsg(message: IMMessage) {
        if (message.channel_id != channel){
            return
        }
        getView()?.onReceiveChannelMsg(message)
    }

    override fun onSending(message: IMMessage) {
    }

    override fun onSendSuccess(message: IMMessage) {
        if (message.channel_id != channel){
            return
        }
        getView()?.onSendMsgSuccess(message)
    }

    override fun onSendFailure(code: Int, error: String?, message: IMMessage) {

    }
    /**
     * As a sticky subscriber on the main thread, this receives the last posted event when it is
     * registered, even if it was posted earlier. The event is cached even when its gift list is
     * null, so startCall can replay it later.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?){
        broadcastDataList = event
        event?.gift?.let {
            getView()?.onReceiveBroadInfo(it)
        }

    }

    /**
     * Reads the peerId stored by joinChatRoom; if called earlier, the empty id makes the view get
     * a null program list.
     */
    fun startCall(){
        getProgramList(peerId)
        requestBroadcast()
    }
    /**
     * Replays the cached gift list; does nothing if no broadcast event has arrived yet.
     */
    private fun requestBroadcast() {
        broadcastDataList?.gift?.let {
            getView()?.onReceiveBroadInfo(it)
        }

    }

    /**
     * Only a successful response with data changes isShowAd; errors are just printed.
     */
    fun getAdShow(){
        userModel.getAdShow("call", object : BaseObserver<AdsViewData>() {
            override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                    data?.data?.let {
                        isShowAd = it.isView
                    }
            }


            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }

        })
    }


}
