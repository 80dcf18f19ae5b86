/*
 * Drives a single one-to-one video call from dialing or an incoming invitation through to hang-up.
 * It ties together HTTP calls to the call server (invite, accept, cancel, refuse, close,
 * heartbeat), RTM invitation signaling through rtmCallManager, the RTC channel, and several Rx
 * timers. On a typical outgoing call, call() builds callInfo, runs interceptors and invites over
 * HTTP; realCall then sends the RTM invitation; an accept signal reaches prepareJoin, which sets
 * state 2 and asks the UI to start; RTC callbacks then start the duration ticker and heartbeat.
 * The shared mutable state is state, callInfo, callback and the keyed disposables. finishCall
 * resets all four, and init must run once before anything else. Subclasses supply the screens,
 * ringing, notifications and purchase dialogs through the abstract hooks.
 */
package com.cb.call

import android.text.TextUtils
import android.util.Log

import androidx.annotation.UiThread

import com.cb.base.DataReportUtil
import com.cb.call.bean.CallInfo
import com.cb.call.interceptor.CallInterceptor
import com.cb.call.interceptor.DefaultCallInterceptor
import com.cb.call.interceptor.DefaultCalleeInterceptor
import com.cb.call.listener.CallListener
import com.cb.call.listener.CallUICallback
import com.cb.call.listener.SignalResult
import com.cb.report.Analytics
import com.cb.rtc.IRtcListener
import com.cb.rtc.RtcManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.call.LocalCallInvitation
import com.cb.rtm.im.call.RemoteCallInvitation
import com.cb.rtm.im.call.RtmCallSignalManager
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.listener.IMMessageListener
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.websocket.CallRelatedCallback
import com.cb.websocket.WebscoketManager
import com.event.bus.ZEvent
import com.google.gson.Gson
import com.library.common.App
import com.library.common.IChargeErrorAction
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.ext.parseChargeCode
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.rx.RxSchedulers
import com.library.common.user.UserManager
import com.library.common.utils.TimeUtil
import com.library.common.view.CommonToast
import com.log.cblog.ZLog
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.CallState
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.model.CallModel
import com.net.httpworker.model.UserModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract base that receives signaling, RTC, IM, app foreground/background, WebSocket and
 * EventBus events; init registers this one instance with each of those sources.
 */
abstract class CallManager : SignalResult(),
    CallListener.CallLocalListener,
    CallListener.CallRemoteListener,
    IRtcListener, IMMessageListener,
    ActivityLifecycleCallback.AppStatusCallback, CallRelatedCallback {


    var TAG = "[ CallManager ]"

    /**
     * Receives RTM call events and forwards them back to this object as both local and remote
     * listener, wired up in init.
     */
    val callListener = CallListener()
    /**
     * UI hooks for the current call screen; finishCall sets it to null, so each new call screen
     * has to assign it again.
     */
    var callback: CallUICallback? = null

    val mContext by lazy { App.get() }

    val callModel by lazy { CallModel() }
    val userModel by lazy { UserModel() }

    /**
     * Named timers for the current call; the keys in use are story_user_not_operation,
     * push_wait_timeout, wait_timeout, duration and delayDisposable plus an index, and finishCall
     * disposes and clears every entry.
     */
    val disposables by lazy { mutableMapOf<String, Disposable?>() }
    /**
     * Caller-side checks run by call(); init appends DefaultCallInterceptor after any custom ones,
     * so custom interceptors get the first chance to block.
     */
    val interceptors by lazy { mutableListOf<CallInterceptor>() }
    val calleeInterceptors by lazy { mutableListOf<CallInterceptor>() }

    var rtmCallManager: RtmCallSignalManager? = null
    var callInfo: CallInfo? = null

    // 通话状态
    var state = -1   // -1 未初始化   0=空闲中  1 = 呼叫中  2。= 对话中
        /**
         * Only this class moves the state; subclasses and UI can read it but must go through the
         * call methods to change it.
         */
        private set

    /**
     * When the subclass returns true, onReceiveInvitation drops the incoming invitation and leaves
     * state and callInfo unchanged.
     */
    abstract fun isInterceptReceiveCall(): Boolean

    /**
     * True both while ringing (1) and while connected (2); -1 and 0 count as not calling.
     */
    val isCalling: Boolean
        get() = state > 0

    /**
     * Compares the caller id in callInfo with the logged-in uid; with no callInfo the answer is
     * false, which also makes role checks fail after finishCall.
     */
    val isCaller: Boolean
        get() = callInfo?.let { it.caller == UserManager.instance().uid } ?: false

    fun showToast(content: String) {
        // Posting through an Observable on the main-thread scheduler lets network and socket
        // callbacks show toasts from any thread.
        io.reactivex.Observable.just(content).compose(RxSchedulers.mainThread()).subscribe {
            CommonToast.makeText().show(content)
        }
    }

    /**
     * 初始化
     */
    fun init(vararg interceptor: CallInterceptor) {
        // The state check makes init run at most once; state becomes 0 before the registrations,
        // so if one of them throws, the exception is only logged and a later init call returns at
        // once.
        try {
            if (state != -1) return
            Log.i(TAG, "init")
            state = 0
            ActivityLifecycleCallback.getInstance().registerAppStatusCallback(this)
            callListener.setSignalListener(this, this)
            // 设置RTC监听
            RtcManager.getInstance().addRtcListener(this)
            IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, true)
            WebscoketManager.registerCallRelatedCallback(this)
            // 设置信令监听
            rtmCallManager = RtmCallSignalManager.get()
            rtmCallManager?.setRtmCallEvenetListener(callListener)
            interceptor.forEach { interceptors.add(it) }
            interceptors.add(DefaultCallInterceptor())
            calleeInterceptors.add(DefaultCalleeInterceptor())
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
                .register(this@CallManager)
            Log.i(TAG, "init rtmCallManager:$rtmCallManager")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(TAG, "ex===${e.message}")
        }
    }

    /**
     * False when there is no callInfo; otherwise delegates to CallInfo.isStory, which decides
     * whether the call is a guided one started by fromStory.
     */
    val isStory: Boolean
        get() = callInfo?.let { it.isStory() } ?: false

    /**
     * 需要使用 channel 信息
     */
    val channel
        get() = callInfo?.channel

    /**
     * 对端的id
     */
    val oppoSiteId
        get() = if (callInfo?.caller == UserManager.instance().uid) callInfo?.callee
        else callInfo?.caller

    /**
     * Returns the first entry of the call records, which generateInfo seeds with the originally
     * dialed callee, and falls back to the current callee when that entry is null.
     */
    val firstCallee
        get() = callInfo?.let {
            it.getCallRecord(0) ?: it.callee
        }

    val caller
        get() = callInfo?.caller

    val callee
        get() = callInfo?.callee

    /**
     * Seconds counted by the duration ticker in updateDuration; 0 when no call is running.
     */
    val callDuration
        get() = callInfo?.duration ?: 0L

    val source
        get() = callInfo?.callSource

    /**
     * Cache lookup only: on a miss it starts reqUserInfo and returns null, so every caller must
     * cope with null the first time. The request callback later stores the data and refreshes the
     * UI.
     */
    fun getRemoteUserData(userId: String?): AnchorData? {
        val data = callInfo?.anchorDataMap?.get(userId)
        if (data == null) reqUserInfo(userId)
        return data
    }


    /**
     * Only from idle. It builds a call in which the local user is the caller and invitedId the
     * callee, tagged strategy_call, then shows it as an incoming invitation. If the user does
     * nothing for 15 seconds, the timer reports an error and ends the call; decline and agreeCall
     * dispose that timer.
     */
    fun fromStory(invitedId: String) {
        Log.i(TAG, "fromStory 故事线来电话:$state")
        if (state == 0) {
            generateInfo(
                UserManager.instance().uid,
                invitedId,
                "strategy_call"
            )
            onReceiveInvitation(callInfo)
            val disposable = Observable.timer(
                15L,
                TimeUnit.SECONDS
            ).compose(RxSchedulers.mainThread()).subscribe {
                callError(callInfo)
                finishCall(
                    "假呼叫，用户没有任何操作",
                    false
                )
            }
            disposables["story_user_not_operation"] = disposable
        }
    }

    /**
     * Builds a placeholder incoming call from a push, with the remote user as caller, and opens
     * the call UI. State stays 0, so a later real invitation still gets through
     * onReceiveInvitation. That method keeps the push source on the new callInfo, and its
     * openToCallAct disposes push_wait_timeout; if no invitation arrives within 5 seconds, the
     * call is finished.
     */
    fun fromFcmPush(caller: String?) {
        generateInfo(
            caller,
            UserManager.instance().uid,
            "push"
        )
        openToCallAct()
        val disposable1 = Observable.timer(
            5,
            TimeUnit.SECONDS
        ).compose(RxSchedulers.mainThread()).subscribe {
            finishCall("Fcm,没有收到通话", false)
        }
        disposables["push_wait_timeout"] = disposable1
        // Waits one second off the main thread, then refreshes the user info on Main, giving the
        // call screen time to open and attach its callback.
        GlobalScope.launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) {
                handleUserData()
            }
        }

    }

    /**
     * Also stops the story no-action timer, then cancels when the local user dialed and refuses
     * otherwise.
     */
    fun decline() {
        val disposable = disposables["story_user_not_operation"]
        disposable?.dispose()
        if (isCaller) cancel() else refused()
    }

    /**
     * socket 服务器强制挂断
     */
    fun serverHandUpCall(channel: String?, callee: String?) {
        // Server hang-ups apply only to a connected call, and only when both the channel and the
        // remote id match the current peer, so stale messages for earlier calls are ignored.
        if (state != 2) {
            return
        }
        if (channel == callInfo?.channel && oppoSiteId == callee)
            exceptionCancel("服务端要求结束通话")
    }

    /**
     * 通话转接收到socket
     */
    fun transferCall(info: CallBaseInfo?) {
        Log.i(TAG, "transferCall==start")
        // Transfers only apply while ringing. A new callee on the same channel re-sends the
        // invitation through realCall with isTransfer set. The same callee, or a different
        // channel, is ignored. Missing info or an empty callee cancels the call.
        if (state != 1) {
            return
        }
        if (info != null && !info.callee.isNullOrEmpty()) {
            Log.i(TAG, "transferCall new callee:${info.callee}")
            Log.i(TAG, "transferCall current callee:${callInfo?.callee}")
            if (info.callee != callInfo?.callee &&
                info.channel == channel
            ) {
                Log.i(TAG, "transferCall start transfer")
                callInfo?.isTransfer = true
                realCall(info)
            }
            return
        }
        cancel()
    }


    /**
     * 呼叫
     */
    fun call(userId: String?, source: String?) {

        generateInfo(
            UserManager.instance().uid,
            userId,
            source
        )
        //埋点
        analyticsCall("click_call")
        // A blocking interceptor ends the attempt before any request is made; the button is
        // re-enabled so the user can try again.
        if (interceptor(interceptors)) {
            callback?.aboutCallBtn(true)
            finishCall("拦截器拦截", false)
            return
        }

        showLoading()
        // Setting state 1 before the request means isCalling already rejects incoming invitations
        // while the invite is in flight.
        state = 1
        callModel.invitedCall(
            userId,
            callInfo?.callSource,
            object : BaseObserver<CallBaseInfo?>() {

                override fun onSuccess(data: BaseResponse<CallBaseInfo?>?) {
                    hideLoading()
                    Log.i(TAG, "invitedCall:success,${data?.errorCode},${data?.isSuccess},${data?.data?.toString()}")
                    if (data?.isSuccess == true) realCall(data.data)
                    else if (data?.errorCode == "6015") {
                        finishCall(
                            "邀请接口失败,${data?.errorCode}",
                            false
                        )
                        showToast(mContext.getString(R.string.the_other_busy))
                    } else {
                        parseErrorCode(
                            data?.errorCode,
                            data?.errorMsg,
                            "video_init",
                            1
                        )
                    }
                    // Runs after every server response, success or failure, so the call button
                    // never stays disabled after this request.
                    callback?.aboutCallBtn(true)
                }

                override fun onFailure(e: Throwable?) {
                    Log.i(TAG, "invitedCall:onFailure,${e?.message}")
                    hideLoading()
                    callback?.aboutCallBtn(true)
                    finishCall(
                        "邀请接口失败,${e?.message}",
                        false
                    )
                    showToast("拨打失败,请检查网络并重试:${e?.message}")
                }

            })
    }

    /**
     *  errorCode 判断 对应说明 type 0 对应接受 1 对应 呼叫
     */

    fun parseErrorCode(code: String?, msg: String?, source: String, type: Int) {
        // The reason text is only used by the onElse branch; type 0 labels it as an accept
        // failure, and any other value as an invite failure.
        val reason = if (type == 0) "同意接口失败,$code"
        else "邀请接口失败,$code"
        // parseChargeCode picks one handler for the code. Every handler except onElse only shows a
        // purchase, VIP or ad dialog, and every one except onVipLimit first hides the keyboard.
        // Call state is not changed, so a caller stays at state 1 until onReceiveZEvent sees a
        // top-up event or the user cancels. Only onElse ends the attempt with the reason and shows
        // a toast with the server message.
        code?.parseChargeCode(object : IChargeErrorAction {
            override fun onNewUser() {
                callback?.keyboardHideAndShow(false)
                showNewUserGift(source)
            }

            override fun onFirstChargeVip() {
                callback?.keyboardHideAndShow(false)
                showFirstCharge(source)
            }

            override fun onVipCharge() {
                callback?.keyboardHideAndShow(false)
                showVipCharge(source)
                reportScirpt()
            }

            override fun onDiamondCharge() {
                callback?.keyboardHideAndShow(false)
                showCoinCharge(source)
                reportScirpt()
            }

            override fun onCardCharge() {
                callback?.keyboardHideAndShow(false)
                showCardCharge(source)
            }

            override fun onADCardCharge() {
                callback?.keyboardHideAndShow(false)
                showAdCard(source)
            }

            override fun onInsufficientBalance(code: String) {
                callback?.keyboardHideAndShow(false)
                showPayInsufficientDialog(code)
            }

            override fun onWillingVipCharge() {
                callback?.keyboardHideAndShow(false)
                showWillingVip(source)
            }

            override fun onWillingDiamondCharge() {
                callback?.keyboardHideAndShow(false)
                showWillingDiamond(source)

            }

            override fun onVipLimit() {
                showVipLimit(source)
            }

            override fun onViewAdCoinDialog() {
                callback?.keyboardHideAndShow(false)
                showViewAdCoinDialog()
            }

            override fun onViewAdVipDialog() {
                callback?.keyboardHideAndShow(false)
                showViewAdVipDialog()
            }

            override fun onElse() {
                finishCall(reason, false)
                showToast(mContext.getString(R.string.call_failure_net_reason, msg))
            }
        })
    }

    /**
     * @param  fakeVideoReason  挂断原因
     * @param  fakeVideoComplete 假通话是否全程
     * 挂断电话
     */
    fun handUp(fakeVideoReason: String, fakeVideoComplete: Boolean) {

        // Hang-up is only allowed once connected; earlier stages must use cancel or refused.
        if (state != 2) {
            showToast(mContext.getString(R.string.not_hand_up))
            callback?.aboutCallBtn(true)
            return
        }

        // For a fake call the close request is sent without an observer and the call ends locally
        // at once.
        if (callInfo?.isRealCall == false) {
            callModel.closeFakeCall(channel, fakeVideoReason, fakeVideoComplete, null)
            finishCall("关闭假通话:$fakeVideoReason", true)
            return
        }

        // The result is not used here; on a cache miss this starts the profile request for the
        // peer.
        getRemoteUserData(oppoSiteId)
        val o = object : BaseObserver<Any?>() {
            // A server reply ends the call whether or not it reports success, with the error code
            // in the reason on failure; only a network failure below leaves the call connected.
            override fun onSuccess(data: BaseResponse<Any?>?) {
                Log.i(TAG, "closeCall:success,${data?.errorCode}")
                if (data?.isSuccess == true) {
                    analyticsCall("handup_call")
                    finishCall("关闭通话", true)
                } else {
                    callback?.aboutCallBtn(true)
                    finishCall(
                        "关闭通话,code:${data?.errorCode},msg:${data?.errorMsg}",
                        true
                    )

                }
            }

            override fun onFailure(e: Throwable?) {
                Log.i(TAG, "closeCall:onFailure,${e?.message}")
                showToast(mContext.getString(R.string.not_hand_up_net_reason, e?.message))
                callback?.aboutCallBtn(true)
            }
        }
        callModel.closeCall(channel, o)
    }

    /**
     * 异常取消(暴力结束)
     */
    fun exceptionCancel(reason: String?) {
        // Forced end used by socket, RTC and heartbeat events. It does not wait for the server:
        // the close request is sent without an observer and the call ends locally at once.
        val anchorData = getRemoteUserData(oppoSiteId)
        // A null isRealCall counts as a real call. Such a call is still closed through
        // closeFakeCall when the peer's anchor sub_item is 2, which is the value the code treats
        // as a fake anchor.
        if (callInfo?.isRealCall != false) {
            val isFake = anchorData?.anchor?.sub_item == 2
            if (!isFake) callModel.closeCall(channel, null) else callModel.closeFakeCall(
                channel,
                reason ?: "",
                false,
                null
            )
        } else callModel.closeFakeCall(channel, reason ?: "", false, null)
        // Passes state == 2 as processCall, so the finish hook and finish analytics run only for a
        // call that had connected.
        finishCall(reason, state == 2)
    }


    /**
     *  接受通话
     */
    fun agreeCall() {
        // In a story call the local user is already recorded as caller, so accepting it dials the
        // callee for real with call(); call() replaces callInfo with a new one.
        if (isStory) {
            val disposable = disposables["story_user_not_operation"]
            disposable?.dispose()
            call(callee, "strategy_call")
            return
        }

        // Without a channel the server has no invitation to accept, so the call is only cleaned up
        // locally.
        if (channel.isNullOrEmpty()) {
            callRefuse(callInfo)
            finishCall("agreeCall(),channel is null", false)
            return
        }
        if (isCaller) {
            showToast(mContext.getString(R.string.not_answer))
            callback?.aboutCallBtn(true)
            return
        }

        // Unlike the caller path, a blocking callee interceptor leaves the ringing call in place
        // so the user can still act on it.
        if (interceptor(calleeInterceptors)) {
            callback?.aboutCallBtn(true)
            return
        }

        callModel.acceptCall(channel, object : BaseObserver<CallBaseInfo?>() {
            override fun onSuccess(data: BaseResponse<CallBaseInfo?>?) {
                Log.i(TAG, "agreeCall:success,${data?.errorCode},${data?.data?.toString()}")
                // On success the RTM invitation is accepted; the connection itself follows from
                // the onAcceptedInvitation callback.
                if (data?.isSuccess == true) realAccept(data.data)
                else if (data?.errorCode == "6015") {
                    finishCall(
                        "同意接口失败:${data?.errorCode}",
                        false
                    )
                    showToast(mContext.getString(R.string.the_other_busy))
                } else {
                    parseErrorCode(
                        data?.errorCode,
                        data?.errorMsg,
                        "video_init",
                        0
                    )
                }
                callback?.aboutCallBtn(true)
            }

            // A network failure keeps the invitation ringing and only re-enables the button for a
            // retry.
            override fun onFailure(e: Throwable?) {
                Log.i(TAG, "agreeCall:onFailure,${e?.message}")
                callback?.aboutCallBtn(true)
                showToast(mContext.getString(R.string.answer_failure_reason, e?.message))
            }

        })
    }

    /**
     * 播放假text
     */
    fun fakeVideoStart() {
        // Starts the duration ticker with heartbeat checks off, since the fake session has no
        // server-side call state to poll. It then schedules the anchor's scripted chat lines.
        callModel.reportFakeVideoToServer(callInfo?.channel, oppoSiteId)
        updateDuration(false)
        val anchorData = getRemoteUserData(oppoSiteId)
        val list = anchorData?.call_config?.channel_news ?: return
        list.forEachIndexed { i, channelNews ->
            // 延迟 = 本条延迟 + 上一条延迟
            val delayPrev = list.getOrNull(i - 1)?.delay ?: 0
            val message = genFakeMessage(channelNews.text)
            val disposable =
                Observable.timer((channelNews.delay + delayPrev).toLong(), TimeUnit.SECONDS)
                    .compose(RxSchedulers.mainThread())
                    .subscribe { callback?.receiveFakeMessage(message) }
            // Each line gets its own key so finishCall cancels the lines that have not fired yet.
            disposables["delayDisposable$i"] = disposable
        }
    }

    /**
     * 加入频道
     */
    fun joinChannel() {
        // A non-empty RTC callId means a channel session already exists, so a repeated join
        // returns early. The RTC uid is the local user's id from callInfo.
        stopRing()
        val rtcManager = RtcManager.getInstance()
        val callId = rtcManager.callId
        if (!callId.isNullOrEmpty()) return
        val uid = if (isCaller) caller else callee
        if (uid.isNullOrEmpty()) {
            finishCall("加入频道时uid时空的", state == 2)
            return
        }
        // 显示本地视频
        setupLocalView(uid.toInt())
        ZLog.i(TAG, "joinChannel uid==$uid")
        ZLog.i(TAG, "joinChannel ago==${callInfo?.agoraId}")
        ZLog.i(TAG, "joinChannel token==${callInfo?.token}")
        ZLog.i(TAG, "joinChannel channel==${callInfo?.channel}")
        // A fake call never joins RTC; it only shows the camera preview next to the prepared
        // video.
        if (callInfo?.isRealCall == false) {
            rtcManager.startPreview()
            return
        }

        val token = callInfo?.token
        val channel = callInfo?.channel

        if (token.isNullOrEmpty() || channel.isNullOrEmpty()) {
            finishCall(
                "加入频道失败,token or channel 为null",
                false
            )
            return
        }
        // Any non-zero return from the RTC join ends the call; a zero result is followed by
        // onJoinChannelSuccess or onJoinChannelFailure.
        RtcManager.getInstance().joinChannel(token, channel, uid.toInt()).let {
            Log.i(TAG, "joinChannel result==$it")
            if (it != 0) {
                finishCall(
                    "加入频道失败,调用joinChannel失败$it",
                    false
                )
            }
        }
    }


    /**
     *  发起方取消通话
     */
    fun cancel() {
        // Only the caller may cancel, and only before connection; each refusal re-enables the
        // button.
        if (!isCaller) {
            showToast(mContext.getString(R.string.not_cancel_call))
            callback?.aboutCallBtn(true)
            return
        }
        if (state == 2) {
            showToast(mContext.getString(R.string.call_in_progress))
            callback?.aboutCallBtn(true)
            return
        }

        // An empty channel means the server never created the call, so only the local hook and
        // finishCall run.
        if (channel.isNullOrEmpty()) {
            callCancel(callInfo)
            finishCall("cancel(),channel is null", false)
            return
        }
        callModel.cancelCall(channel, object : BaseObserver<Any?>() {
            override fun onSuccess(data: BaseResponse<Any?>?) {
                Log.i(TAG, "cancelCall:success,${data?.errorCode}")
                Log.i(TAG, "cancelCall:success,${data?.errorCode}")
                // A successful HTTP cancel only withdraws the RTM invitation; the call ends when
                // onCancelBySelf arrives, or stays when the signal fails.
                if (data?.isSuccess == true) realCancel(callInfo?.localInvitation)
                else {
                    showToast(
                        mContext.getString(
                            R.string.cancel_call_failure_reason,
                            data?.errorMsg
                        )
                    )
                    callback?.aboutCallBtn(true)
                }
            }

            override fun onFailure(e: Throwable?) {
                Log.i(TAG, "cancelCall:onFailure,${e?.message}")
                showToast(mContext.getString(R.string.cancel_call_failure_reason, e?.message))
                callback?.aboutCallBtn(true)
            }

        })
    }

    /**
     * 被通话的一方拒绝
     */
    fun refused() {
        // Mirror of cancel for the callee: the HTTP refuse comes first, then the RTM refusal, and
        // finishCall runs from onRefusedInvitation.
        if (isCaller) {
            showToast(mContext.getString(R.string.not_refuse_call))
            callback?.aboutCallBtn(true)
            return
        }
        if (channel.isNullOrEmpty()) {
            callRefuse(callInfo)
            finishCall("refused(),channel is null", false)
            return
        }
        callModel.refusedCall(channel, object : BaseObserver<Any?>() {
            override fun onSuccess(data: BaseResponse<Any?>?) {
                Log.i(TAG, "refusedCall:success,${data?.errorCode}")
                if (data?.isSuccess == true) realRefuse(callInfo?.remoteInvitation)
                else {
                    showToast(
                        mContext.getString(
                            R.string.refuse_call_failure_reason,
                            data?.errorMsg
                        )
                    )
                    callback?.aboutCallBtn(true)
                }
            }

            override fun onFailure(e: Throwable?) {
                Log.i(TAG, "refusedCall:onFailure,${e?.message}")
                showToast(mContext.getString(R.string.refuse_call_failure_reason, e?.message))
                callback?.aboutCallBtn(true)
            }
        })
    }

    /**
     * Replaces any previous callInfo outright and seeds the call records with the callee.
     */
    fun generateInfo(caller: String?, callee: String?, source: String?) {
        callInfo = CallInfo().apply {
            this.caller = caller
            this.callee = callee
            callSource = source
            callRecords?.add(callee)
        }
    }

    /**
     * 拦截器
     */
    fun interceptor(list: List<CallInterceptor>): Boolean {
        // Stops at the first interceptor that returns true and calls its hasExecuteContent before
        // returning true; an empty list yields false.
        var result = false
        list.forEach {
            result = it.intercept(callInfo, this)
            if (result) {
                it.hasExecuteContent()
                return result
            }
        }
        return result
    }

    /**
     * signalState is set before sending so onSignalResultSuccess and onSignalResultFailure know
     * which operation the result belongs to. The previous local invitation is saved first, so that
     * for a transfer it can be withdrawn after the new one is sent.
     */
    fun realCall(info: CallBaseInfo?) {
        signalState = 5137 // 发送本地邀请
        val lastLocalInvitation = callInfo?.localInvitation
        callInfo?.addCallRecord(info?.callee)
        callInfo?.setBaseInfo(info)
        // Uses callee after setBaseInfo has applied the server data, so in a transfer the
        // invitation goes to the new callee.
        val localInvitation = rtmCallManager?.createLocalInvitation(callee, callInfo?.channel)
        callInfo?.localInvitation = localInvitation
        rtmCallManager?.sendLocalInvitation(localInvitation, this)
        if (callInfo?.isTransfer == true) realCancel(lastLocalInvitation)
        analyticsCall("make_call")
    }

    /**
     * Marks the pending operation as accept, stores the server's call data, then accepts the
     * stored remote invitation.
     */
    fun realAccept(info: CallBaseInfo?) {
        signalState = 5171 // 接受远端邀请
        callInfo?.setBaseInfo(info)
        rtmCallManager?.acceptRemoteInvitation(callInfo?.remoteInvitation, this)
        analyticsCall("accept_call")
    }


    /**
     * Transfers skip the cancel_call event because the call carries on with the new callee.
     */
    fun realCancel(localInvitation: LocalCallInvitation?) {
        signalState = 5154 // 取消本地邀请
        rtmCallManager?.cancelLocalInvitation(localInvitation, this)
        if (callInfo?.isTransfer == false) analyticsCall("cancel_call")
    }

    /**
     * Marks the pending operation as refuse and declines the stored remote invitation; the finish
     * comes from the refusal callback.
     */
    fun realRefuse(remoteInvitation: RemoteCallInvitation?) {
        signalState = 5188 // 拒绝远端邀请
        rtmCallManager?.refuseRemoteInvitation(remoteInvitation, this)
        analyticsCall("refuse_call")

    }

    /**
     * 准备加入频道
     */
    fun prepareJoin(uid: String?, token: String?, channel: String?) {
        // Does not join RTC itself: it validates the inputs, marks the call connected and lets the
        // UI start through startCall, and the channel join happens later in joinChannel.
        if (uid.isNullOrEmpty() || token.isNullOrEmpty() || channel.isNullOrEmpty()) {
            Log.i(
                TAG,
                "joinChannel 参数缺失 uid=$uid,token=$token,channel=$channel"
            )
            finishCall("加入频道失败,缺少uid ,token ,channel", false)
            return
        }
        Log.i(TAG, "joinChannel newToken==$token")
        state = 2
        callback?.startCall()
    }

    /**
     * Sets the channel profile and the broadcaster role and selects the front camera before the UI
     * attaches the local view for uid.
     */
    fun setupLocalView(uid: Int) {
        val rtcManager = RtcManager.getInstance()
        rtcManager.setChannelProfile(0)
        rtcManager.setClinetRole(1) // 广播者
        rtcManager.useFrontCamera()
        callback?.setupLocalView(uid)
    }

    /**
     * Only mutes the outgoing video stream; reOpenLocalView undoes it.
     */
    fun closeLocalView() {
        RtcManager.getInstance().muteLocalVideoStream(true)
    }

    /**
     * Unmutes and rebuilds the local view for the local user's id; callInfo must still be set.
     */
    fun reOpenLocalView() {
        RtcManager.getInstance().muteLocalVideoStream(false)
        val uid = if (isCaller) caller else callee
        callback?.setupLocalView(uid!!.toInt())
    }

    fun setupRemoteView(uid: Int) {
        callback?.setupRemoteView(uid)
    }

    /**
     * In the background only a notification is posted; onBecameForeground calls this again while
     * ringing. In the foreground it clears the notification, opens the call screen, stops the push
     * timeout for push calls, and requests the profiles of the peer and the first callee.
     */
    fun openToCallAct() {
        if (ActivityLifecycleCallback.getInstance().isAppBackground) {
            sendCallNotification(oppoSiteId)
        } else {
            cancelCallNotification(oppoSiteId)
            jumpCallActivity()
            GlobalScope.launch(Dispatchers.IO) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    handleUserData()
                }
            }

            if (callInfo?.callSource == "push") {
                callback?.aboutCallBtn(true)
                val disposable = disposables["push_wait_timeout"]
                disposable?.let { disposable.dispose() }
            }

            reqUserInfo(oppoSiteId)
            reqUserInfo(firstCallee)
        }
    }

    /**
     * The id is parsed as an integer. The result is stored under the anchor's own id, in a new map
     * when none exists yet. If the call has ended, callInfo is null and the data is dropped.
     */
    fun reqUserInfo(userId: String?) {
        if (userId.isNullOrEmpty()) return
        userModel.getRemoteUserInfo(
            userId.toInt(),
            object : UserModel.UserInfoCallback<AnchorData> {
                override fun onUserData(data: AnchorData?) {
                    Log.i(TAG, "reqUserInfo===" + data?.anchor?.id)
                    // Derives the liked flag from checkLike, with 1 meaning liked, before caching.
                    data?.anchor?.isLike_state = data?.checkLike == 1
                    val map = callInfo?.anchorDataMap ?: LinkedHashMap()
                    map[data?.anchor?.id.toString()] = data
                    callInfo?.anchorDataMap = map
                    handleUserData()
                    handleFakeUserData()
                }
            }
        )
    }

    /**
     * The caller's screen shows the first callee, so after a transfer it still shows the user
     * first dialed; the callee's screen shows the caller.
     */
    fun handleUserData() {
        val anchorData = getRemoteUserData(if (isCaller) firstCallee else oppoSiteId)
        // Data is passed only when the callback reports that it has not loaded user info yet;
        // otherwise it gets null.
        val load = callback?.isLoadUserInfo() == false
        callback?.updateUserInfo(if (load) anchorData else null)
    }


    /**
     * 假主播处理
     */
    fun handleFakeUserData() {
        // Waits two seconds before the fake-anchor check; fakeAnchor itself checks role and state
        // again when it runs.
        val anchorData = getRemoteUserData(oppoSiteId)
        anchorData ?: return
        Observable.timer(2, TimeUnit.SECONDS).compose(RxSchedulers.mainThread()).subscribe {
            fakeAnchor(anchorData)
        }
    }

    /**
     * Only for a caller who is still ringing a fake anchor. It marks the call as not real and
     * takes the accept path through onAcceptedByPeer, which moves it to state 2. It then plays the
     * anchor's first video with autoplay sound from the config.
     */
    fun fakeAnchor(data: AnchorData?) {
        val anchor = data?.anchor
        val isFake = anchor?.sub_item == 2
        val config = data?.call_config
        val url = anchor?.call_videos?.getOrNull(0)?.video
        val autoVoice = config?.voice == true
        Log.i(TAG, "fakeAnchor url==$url")
        if (isCaller && isFake && state == 1) {
            callInfo?.isRealCall = false
            onAcceptedByPeer(callInfo)
            callback?.playFakeVideo(url, autoVoice)
            analyticsCall("call_connect")
        }
    }


    /**
     * Builds a text message sent by the peer to the local user, so scripted lines appear as if
     * they came from the other side.
     */
    fun genFakeMessage(content: String): IMMessage {
        return IMCore.getService(MessageService::class.java).generateIMMessage(
            oppoSiteId, UserManager.instance().uid, TextMessage().apply {
                message_content = content
            }
        )
    }


    /**
     * 刷新通话时间
     */
    fun updateDuration(isCheck: Boolean) {
        // Cancels wait_timeout, so a remote user joining stops the 10 second auto-exit set in
        // onJoinChannelSuccess.
        val disposable0 = disposables["wait_timeout"]
        disposable0?.let { disposable0.dispose() }
        // A rejoin keeps the running ticker, so the elapsed time carries on.
        if (disposables["duration"]?.isDisposed == false) return

        val disposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxSchedulers.mainThread())
                .subscribe {
                    // The tick count from interval(0, 1s) serves as elapsed seconds, starting at
                    // 0.
                    callInfo?.duration = (it)
                    callback?.updateCallDuration(
                        it, callInfo?.freeCall!!, callInfo?.freeCallSecond!!
                    )
                    // With checks on, the heartbeat runs on ticks 10, 20, 30 and so on, never on
                    // tick 0.
                    if (it != 0L && it % 10 == 0L && isCheck) {
                        startCheckCallState()
                    }
                }
        disposables["duration"] = disposable
    }


    /**
     * UI hooks the subclass provides; each is annotated to run on the UI thread.
     */
    @UiThread
    abstract fun jumpCallActivity()

    @UiThread
    abstract fun stopRing()

    @UiThread
    abstract fun playRing()

    @UiThread
    abstract fun sendCallNotification(remoteId: String?)

    @UiThread
    abstract fun cancelCallNotification(remoteId: String?)

    @UiThread
    abstract fun showLoading()

    @UiThread
    abstract fun hideLoading()

    @UiThread
    abstract fun showWillingVip(source: String)

    @UiThread
    abstract fun showWillingDiamond(source: String)

    @UiThread
    abstract fun showViewAdCoinDialog()

    @UiThread
    abstract fun showViewAdVipDialog()

    @UiThread
    abstract fun showAdCard(source: String)

    @UiThread
    abstract fun showCardCharge(source: String)

    @UiThread
    abstract fun showCoinCharge(source: String)

    @UiThread
    abstract fun showVipCharge(source: String)

    @UiThread
    abstract fun showFirstCharge(source: String)

    @UiThread
    abstract fun showPayInsufficientDialog(code: String)

    @UiThread
    abstract fun showNewUserGift(source: String)

    /**
     * Used by onCallDeduction to offer a coin top-up during a call without ending it.
     */
    fun showChargeCoinDialog(source: String) {
        callback?.keyboardHideAndShow(false)
        showCoinCharge(source)
    }

    @UiThread
    abstract fun showVipLimit(source: String)

    /**
     * 结束通话
     */
    fun finishCall(reason: String?, processCall: Boolean) {
        //清楚一些 变量 状态  ui (finished)
        Log.i(TAG, "finishCall:$reason")
        // The order matters: the callback and analytics run while callInfo still holds the channel
        // and ids, and callInfo and callback are cleared only afterwards. Passing isRealCall !=
        // false makes an unknown call type count as real.
        callback?.callFinish(processCall, callInfo?.isRealCall != false)
        if (processCall) {
            callAlreadyFinish(callInfo)
            analyticsCall("finish_call")
        }
        // Every scheduled timer is cancelled, including story, push, wait, duration and
        // scripted-message timers.
        disposables.map { it.value?.dispose() }
        disposables.clear()
        cancelCallNotification(oppoSiteId)
        state = 0
        analyticsFinishReason(reason)
        callInfo = null
        callback = null
        RtcManager.getInstance().stopPreview()
        RtcManager.getInstance().leaveChannel()
        stopRing()
    }


    /**
     * Sends two events. One is the named event. The other is an update keyed by channel plus uid,
     * in which each param gets a client_ prefix and the event name is stamped with the current
     * time; for example make_call adds client_make_call with that time. Only JSONException is
     * caught here.
     */
    fun analyticsCall(eventName: String) {
        try {
            val params = mutableMapOf<String, String>()
            params["anchor_id"] = oppoSiteId.toString()
            params["source"] = callInfo?.callSource.toString()
            params["call_channel_id"] = channel.toString()
            // call_type and strategy_video_id come from the same isRealCall flag, but a null flag
            // counts as real for call_type and as not real for strategy_video_id.
            params["call_type"] = if (callInfo?.isRealCall != false)"real_talk" else "strategy_video"
            params["call_duration"] = callInfo?.duration.toString()
            params["is_free"] = callInfo?.freeCall.toString()
            val anchorData = getRemoteUserData(oppoSiteId)
            if (callInfo?.isRealCall == true) {
                params["strategy_video_id"] = "real_talk"
            } else {
                val videos = anchorData?.anchor?.call_videos
                if (!videos.isNullOrEmpty()) params["strategy_video_id"] = videos[0].vid.toString()
            }
            Analytics.track(eventName, params)

            if (!channel.isNullOrEmpty()) {
                val data = mutableMapOf<String, String>()
                data["call_channel_id"] = channel.toString()
                data["client_$eventName"] =
                    TimeUtil.getYmdHmsTime(System.currentTimeMillis())

                // Copies the params so the update event carries the same fields, with the client_
                // prefix.
                params.toMutableMap().forEach {
                    data["client_${it.key}"] = it.value
                }
                Analytics.trackUpdateEvent(
                    "${channel}${UserManager.instance().uid}", "call_log_v16", data
                )
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Nulls become empty strings; it must run before callInfo is cleared, as finishCall does.
     */
    fun analyticsFinishReason(reson: String?) {
        val params = mutableMapOf<String, String>()
        params["channel_id"] = channel ?: ""
        params["from_id"] = caller ?: ""
        params["to_id"] = callee ?: ""
        params["reason"] = reson ?: ""
        params["anchor_id"] = oppoSiteId.toString()
        Analytics.track("finish_call_reason", params)
    }


    /**
     *  回调
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        Log.i(TAG, "onJoinChannelSuccess==$uid")
        // RTC events from any other channel are ignored, which protects a new call from a late
        // callback of an earlier one.
        if (channel != this.channel) {
            Log.i(TAG, "onJoinChannelSuccess:频道不一致")
            Log.i(TAG, "onJoinChannelSuccess channel:$channel")
            Log.i(TAG, "onJoinChannelSuccess getChannel:${this.channel}")
            return
        }
        val anchorData = getRemoteUserData(oppoSiteId)
        val isFake = anchorData?.anchor?.sub_item == 2
        // Fake anchors never join the channel, so no timeout is armed for them.
        if (isFake) {
            Log.i(TAG, "onJoinChannelSuccess 假主播")
            return
        }
        // If nobody joins within 10 seconds the call ends; onUserJoined cancels this timer through
        // updateDuration.
        val disposable = Observable.timer(10, TimeUnit.SECONDS)
            .compose(RxSchedulers.mainThread())
            .subscribe {
                finishCall(
                    "加入频道失败,10s内没有人加入，自动退出",
                    true
                )
            }
        disposables["wait_timeout"] = disposable
    }

    override fun onJoinChannelFailure(channel: String?) {
        if (channel != this.channel) {
            Log.i(TAG, "onJoinChannelFailure:频道不一致")
            Log.i(TAG, "onJoinChannelFailure channel:$channel")
            Log.i(TAG, "onJoinChannelFailure getChannel:${this.channel}")
            return
        }
        // Only failures on the current channel end the call.
        exceptionCancel("加入频道失败")
    }


    /**
     * 音视频RTCListener
     */
    override fun onUserJoined(channel: String?, uid: Int, elapsed: Int) {
        Log.i(TAG, "onUserJoin==$uid")
        if (channel != this.channel) {
            Log.i(TAG, "onUserJoined:频道不一致")
            Log.i(TAG, "onUserJoined channel:$channel")
            Log.i(TAG, "onUserJoined getChannel:${this.channel}")
            return
        }
        // Any uid joining the current channel is shown as the remote view and starts the ticker
        // with heartbeat checks.
        setupRemoteView(uid)
        updateDuration(true)
        analyticsCall("call_connect")
    }

    override fun onUserMuteVideo(channel: String?, uid: Int, muted: Boolean) {

    }

    override fun onUserMuteAudio(channel: String?, uid: Int, muted: Boolean) {
    }


    override fun onUserOffline(channel: String?, uid: Int, reason: Int) {
        Log.i(TAG, "onUserOffline uid==$uid")
        Log.i(TAG, "onUserOffline reason==$reason")
        Log.i(TAG, "onUserOffline getOppoSiteId==$oppoSiteId")
        if (channel != this.channel) {
            Log.i(TAG, "onUserOffline:频道不一致")
            Log.i(TAG, "onUserOffline channel:$channel")
            Log.i(TAG, "onUserOffline getChannel:${this.channel}")
            return
        }
        // Only the peer leaving ends the call; the numeric uid is compared as a string with the
        // peer id.
        if (uid.toString() == oppoSiteId) exceptionCancel("对方用户离线，自动退出")
    }

    override fun onServerBanned(channel: String?) {
        if (channel != this.channel) {
            Log.i(TAG, "onServerBanned:频道不一致")
            Log.i(TAG, "onServerBanned channel:$channel")
            Log.i(TAG, "onServerBanned getChannel:${this.channel}")
            return
        }
        // Being banned from the current channel by the server ends the call at once.
        exceptionCancel("被服务端踢出")
    }

    override fun onNetworkQuality(channel: String?, uid: Int, txQuality: Int, rxQuality: Int) {
        // A value from 5 to 7 in either direction triggers the warning for that uid.
        if ((txQuality in 5..7) || rxQuality in 5..7) {
            callback?.networkBad(uid)
        }
    }


    override fun onSignalResultSuccess(signalState: Int) {
        // signalState here is the code set by the real* method that sent the signal. Only send and
        // accept success are handled; cancel and refuse finish through the invitation callbacks
        // instead.
        when (signalState) {
            // 发送本地邀请
            5137 -> {
                Log.i(TAG, "sendLocalInvitation success")
                openToCallAct()
                playRing()
            }
            // 接受远端邀请
            5171 -> Log.i(TAG, "acceptRemoteInvitation success")
        }
    }

    override fun onSignalResultFailure(signalState: Int, code: Int?, msg: String?) {
        // A failed send ends the call. Failed cancel, refuse or accept leave the state as it is
        // and only re-enable the button for a retry.
        when (signalState) {
            // 发送本地邀请
            5137 -> {
                showToast(mContext.getString(R.string.call_failure_reason, msg))
                Log.i(TAG, "sendLocalInvitation onFailure:$msg")
                finishCall("发送邀请信令失败", false)
            }
            // 取消本地邀请
            5154 -> {
                showToast(mContext.getString(R.string.cancel_call_failure_reason, msg))
                Log.i(TAG, "cancelLocalInvitation onFailure:$msg")
                callback?.aboutCallBtn(true)
            }
            // 拒绝远端邀请
            5188 -> {
                showToast(mContext.getString(R.string.refuse_call_failure_reason, msg))
                Log.i(TAG, "refusedRemoteInvitation onFailure:$msg")
                callback?.aboutCallBtn(true)
            }
            // 接受远端邀请
            5171 -> {
                showToast(mContext.getString(R.string.answer_failure_reason, msg))
                Log.i(TAG, "acceptRemoteInvitation onFailure:$msg")
                callback?.aboutCallBtn(true)
            }
        }
    }

    /**************被呼叫方信令回调**************/
    override fun onReceiveInvitation(callInfo: CallInfo?) {
        Log.i(TAG, "onReceiveInvitation :${callInfo?.toString()}")
        // The receipt is reported before the busy check, so even invitations that get dropped are
        // reported, except story calls.
        if (callInfo != null && !callInfo.isStory())
            callModel.reportReceiveCallPoint(callInfo.channel, callInfo.caller)
        // A busy line or a subclass veto drops the invitation silently, with no refusal signal.
        if (isCalling) return
        if (isInterceptReceiveCall()) {
            return
        }
        state = 1
        val callSource = source
        // Keeps the source of a placeholder call, such as push from fromFcmPush, on the real
        // invitation that replaces it.
        if (!callSource.isNullOrEmpty() && callInfo != null) {
            callInfo.callSource = callSource
        }
        this.callInfo = callInfo
        openToCallAct()
        playRing()
        analyticsCall("receive_call")
    }

    override fun onAcceptedInvitation(callInfo: CallInfo?) {
        Log.i(TAG, "onAcceptedInvitation :${callInfo?.toString()}")
        // Events for any call other than the current one are ignored, as are events outside the
        // ringing state; the fields from the signal are copied in before joining as callee.
        if (callInfo == null || callInfo != this.callInfo) return
        if (state != 1) return
        this.callInfo?.caller = callInfo.caller
        this.callInfo?.callee = callInfo.callee
        this.callInfo?.localInvitation = callInfo.localInvitation
        this.callInfo?.remoteInvitation = callInfo.remoteInvitation
        prepareJoin(callee, this.callInfo?.token, this.callInfo?.channel)
    }

    override fun onRefusedInvitation(callInfo: CallInfo?) {
        // Arrives after realRefuse on the callee side and does the actual local finish.
        Log.i(TAG, "onRefusedInvitation :${callInfo?.toString()}")
        if (callInfo == null || callInfo != this.callInfo) return
        if (state != 1) return
        callRefuse(callInfo)
        finishCall("我拒绝了通话", false)
    }

    override fun onCancelInvitationByCaller(callInfo: CallInfo?) {
        // The caller withdrew while this side was ringing; the subclass hook runs first, then the
        // cleanup.
        Log.i(TAG, "onCancelInvitationByCaller :${callInfo?.toString()}")
        if (callInfo == null || callInfo != this.callInfo) return
        if (state != 1) return
        callCancel(callInfo)
        finishCall("对方取消了通话", false)
    }

    override fun onErrorByCallee(callInfo: CallInfo?) {
        Log.i(TAG, "onErrorByCallee :${callInfo?.toString()}")
        if (callInfo == null || callInfo != this.callInfo) return
        // Once connected, signaling errors are ignored; RTC and heartbeat events decide then.
        if (state == 2) return
        callError(callInfo)
        analyticsCall("miss_call")
        finishCall("对方呼叫出现了问题", false)
    }


    /**************主叫信令回调**************/
    override fun onReceiveInvitationByPeer(callInfo: CallInfo?) {
        Log.i(TAG, "onReceiveInvitationByPeer :${callInfo?.toString()}")
        // Matching the current ringing call, it refreshes the ids and invitations. Otherwise the
        // invitation is withdrawn without a result listener, so a delivery for an abandoned call
        // does not leave the peer ringing.
        if (callInfo != null && callInfo == this.callInfo && state == 1) {
            this.callInfo?.caller = callInfo.caller
            this.callInfo?.callee = callInfo.callee
            this.callInfo?.localInvitation = callInfo.localInvitation
            this.callInfo?.remoteInvitation = callInfo.remoteInvitation
        } else {
            rtmCallManager?.cancelLocalInvitation(callInfo?.localInvitation, null)
        }
    }

    /**
     * Unlike the callee side, caller and callee are not copied over; the join uses the local
     * caller id.
     */
    override fun onAcceptedByPeer(callInfo: CallInfo?) {
        Log.i(TAG, "onAcceptedByPeer :${callInfo?.toString()}")
        if (callInfo == null || callInfo != this.callInfo) return
        if (state != 1) return
        this.callInfo?.localInvitation = callInfo.localInvitation
        this.callInfo?.remoteInvitation = callInfo.remoteInvitation
        prepareJoin(caller, this.callInfo?.token, this.callInfo?.channel)
    }

    override fun onRefusedByPeer(callInfo: CallInfo?) {
        // The peer declined while ringing; the hook runs and the call ends without processCall.
        Log.i(TAG, "onRefusedByPeer :${callInfo?.toString()}")
        if (callInfo == null || callInfo != this.callInfo) return
        if (state != 1) return
        callRefuse(callInfo)
        finishCall("对方拒绝通话", false)
    }

    override fun onCancelBySelf(callInfo: CallInfo?) {
        // Completes cancel(): after realCancel, this signal does the local finish.
        Log.i(TAG, "onCancelBySelf :${callInfo?.toString()}")
        if (callInfo == null || callInfo != this.callInfo) return
        if (state != 1) return
        callCancel(callInfo)
        finishCall("我已经取消通话", false)
    }

    override fun onErrorByCaller(callInfo: CallInfo?) {
        Log.i(TAG, "onErrorByCaller :${callInfo?.toString()}")
        // Errors before connection end the call; after connection they are ignored.
        if (callInfo == null || callInfo != this.callInfo || state == 2) return
        callError(callInfo)
        finishCall("我呼叫过程声网出现错误", false)
    }

    /**************call 通用接口**************/

    abstract fun callError(callInfo: CallInfo?)
    abstract fun callCancel(callInfo: CallInfo?)
    abstract fun callRefuse(callInfo: CallInfo?)
    abstract fun callAlreadyFinish(callInfo: CallInfo?)


    // 监听App前后台回调
    override fun onBecameBackground() {
    }

    /**
     * Brings back the call screen or notification for a call still ringing when the app returns.
     */
    override fun onBecameForeground() {
        if (state == 1) openToCallAct()
    }


    /**
     * 余额不足
     */
    override fun onCallDeduction(json: String?) {
        // Only while connected and for the current channel. If the balance is lower than the
        // price, the coin dialog opens and the call continues; a balance of 30 against a price of
        // 50 opens it.
        if (state != 2) return
        try {
            val data = gson.fromJson<DeductionData>(json, DeductionData::class.java) ?: return
            if (data.channel == channel && data.balance < data.price) showChargeCoinDialog("video_deduction")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 无法继续扣费
     */
    override fun onFinishDeduction(json: String?) {
        // Any payload that parses to non-null ends the connected call; the channel is not
        // compared.
        if (state != 2) return
        try {
            gson.fromJson<DeductionData>(json, DeductionData::class.java) ?: return
            exceptionCancel("socket提示无法继续扣费，要终止")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the socket payload into CallBaseInfo and hands it to transferCall, which applies only
     * while ringing.
     */
    override fun onTransferCall(json: String?) {
        try {
            val info = gson.fromJson<CallBaseInfo>(json, CallBaseInfo::class.java)
            transferCall(info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHandupCallByServer(json: String?) {
        try {
            // The project field is passed as the channel and remote_id as the peer; optString
            // yields an empty string for a missing key, which then does not match the current
            // call.
            val obj = JSONObject(json)
            val project = obj.optString("project")
            val remoteId = obj.optString("remote_id")
            serverHandUpCall(project, remoteId)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * 接收 消息
     */
    override fun onReceiveMsg(message: IMMessage) {
        // Guided call messages only start a story call while idle, and only when sent
        // automatically to the local user.
        if (state != 0) return
        // 6: 引导通话消息
        if (message.auto && message.message_type == 6 &&
            message.receiver_id == UserManager.instance().uid
        ) fromStory(message.sender_id)
    }


    fun reportScirpt() {
        // A caller outside the ringing state reports nothing; a callee reports in any state.
        if (isCaller && state != 1) {
            return
        }
        val id = oppoSiteId
        if (TextUtils.isEmpty(id)) {
            return
        }
        // Reports each anchor once: ids already recorded by UserManager are skipped, and new ones
        // are recorded before the report.
        val boolean = UserManager.instance().checkHasReportCall(id)
        if (!boolean) {
            UserManager.instance().addCalledAnchor(id)
            if (id != null) {
                DataReportUtil.onCallPayBlock(id.toInt())
            }
        }
    }


    /**
     * Consecutive heartbeat failures per channel; a valid response resets the count to 0, and
     * entries remain after the call ends.
     */
    val heartCheckErrorMap by lazy { HashMap<String, Int>() }
    /**
     * Polls the server's call state for the connected channel; an empty channel ends the call.
     */
    fun startCheckCallState() {
        if (state != 2) {
            return
        }
        val chan = channel
        if (chan.isNullOrEmpty()) {
            finishCall("心跳检查,channel为空", true)
            return
        }
        callModel.checkCallState(chan, object : BaseObserver<CallState?>() {
            override fun onSuccess(data: BaseResponse<CallState?>?) {
                // This local state is the server's CallState, which shadows the class property;
                // the class state is reached through this@CallManager.
                val state = data?.data
                if (state == null) {
                    recordHeartErrorNum(chan, "${data?.errorCode} and $${data?.errorMsg} and data NULL")
                    return
                }
                heartCheckErrorMap[state.channel] = 0
                val isSame = state.channel == channel
                // Ends the call only if the reply is for the current channel, this side is still
                // connected and the server reports a state other than 2.
                if (this@CallManager.state == 2 && (isSame && state.state != 2)) {
                    finishCall("心跳检查,通话已经结束", true)
                }
            }

            override fun onFailure(e: Throwable?) {
                recordHeartErrorNum(chan, "${e?.hashCode()} and ${e?.message}")
            }
        })
    }

    val gson: Gson by lazy { Gson() }

    /**
     * Three failures in a row on the current channel end a connected call. With checks every 10
     * seconds, failures at 10, 20 and 30 seconds finish it at the third.
     */
    fun recordHeartErrorNum(channel: String, errorMsg: String?) {
        val num = (heartCheckErrorMap[channel] ?: 0) + 1
        heartCheckErrorMap[channel] = num
        val isSame = channel == this@CallManager.channel
        if (this@CallManager.state == 2 && (isSame && num >= 3)) {
            finishCall("心跳检查,错误次数>=3次", true)
        }
    }

    /**
     * Handled on the main thread, and only while a call is ringing or connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) return
        if (this@CallManager.state < 1) return
        when (event.eventId) {
            // 充值成功
            9001 -> {
                // After a top-up, only a ringing caller reacts. A story call resets state and
                // dials the same callee again with the same source; any other call ends so the
                // user can dial again.
                if (this@CallManager.state != 1) return
                if (!isCaller) return
                if (isStory) {
                    this@CallManager.state = 0
                    call(callInfo?.callee, callInfo?.callSource)
                    return
                }
                finishCall("充值成功，需要重新呼叫", false)
            }
            // 拉黑状态变化
            9015 -> {
                val oppoSiteId = this.oppoSiteId
                // The first event param is cast to Block; blocking the current peer ends the call.
                // State is at least 1 here, so processCall is always true.
                val block = event.params[0] as Block
                if (block.block && block.uid == oppoSiteId) {
                    finishCall("将对方拉入黑名单", this@CallManager.isCalling)
                }
            }
        }
    }
}
