/*
 * Supplies the app-side hooks of a single shared call manager: the loading bar, ringing, opening
 * the call screen, call notifications, and the store dialogs shown while a call is being placed.
 * Most dialog callbacks end the call through finishCallWithReason. Closing a dialog first asks the
 * server whether an interstitial ad may follow for that dialog's code, and showAd plays it if so.
 * Call outcomes (cancel, refuse, error, finished) are written as local CallRecordMessage chat
 * entries through insertCallMessage, which also creates or refreshes the conversation. UI work is
 * posted through ThreadPool.runOnUiThread, and call state (state, isCaller, source, caller,
 * callee, firstCallee) is read from the CallManager base.
 */
package com.cb.bakcallkit

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bakbaseres.LoadingBarHelper
import com.cb.bakcallkit.ui.CallActivity
import com.cb.call.CallManager
import com.cb.call.bean.CallInfo
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.ConstellationServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.store.IStoreCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.App
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.gameStatus
import com.library.common.handler.ThreadPool
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.model.UserModel

class CommonCallManager : CallManager() {

    companion object {

        /**
         * Created on first access; Kotlin's default lazy synchronizes that first creation, so
         * every caller shares one instance.
         */
        private val sInstance: CommonCallManager by lazy {
            CommonCallManager()
        }

        fun getInstance() = sInstance

        /**
         * Alias of getInstance, returning the same instance.
         */
        fun get() = getInstance()
    }

    /**
     * Does nothing when state is 2. Otherwise it builds the placement key from the code, so "8001"
     * becomes "payDialog_call_8001". The callback runs only on a successful response with non-null
     * data. On failure it only prints the stack trace, so the caller never hears back and no ad is
     * shown.
     */
    fun checkAdShow(code: String, isShowAd: (isShowAd: Boolean) -> Unit) {
        if (state != 2) {
            userModel.getAdShow("payDialog_call_${code}", object : BaseObserver<AdsViewData>() {
                override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                    data?.data?.let {
                        isShowAd(it.isView)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    e?.printStackTrace()

                }
            })
        }
    }

    override fun showLoading() {
        // The current activity is looked up inside the posted block, so it reflects the screen at
        // the time the block runs, not at the time of the call.
        ThreadPool.runOnUiThread {
            val activity = ActivityLifecycleCallback.getInstance().getCurrentActivity()
            if (activity == null || activity is FragmentActivity) {
                // Shows the bar only for a non-null FragmentActivity that is not CallActivity. A
                // null activity or any other activity type shows nothing.
                if (activity != null && activity !is CallActivity) { // 当前是通话界面，就不展示弹窗
                    LoadingBarHelper.show(activity as FragmentActivity)
                }
            }
        }
    }

    override fun hideLoading() {
        ThreadPool.runOnUiThread {
            LoadingBarHelper.hide()
        }
    }

    override fun playRing() {
        ThreadPool.runOnUiThread {
            RingManager.startRinging()
        }
    }

    override fun stopRing() {
        ThreadPool.runOnUiThread {
            RingManager.stopRinging()
        }
    }

    /**
     * Can run while the app is in the background, so CallActivity is started from the application
     * context.
     */
    override fun jumpCallActivity() {
        Log.i("[ CallManager ]", "jumpCallActivity")
        /*后台跳转得程序跳转*/
        ThreadPool.runOnUiThread {
            val activity = Intent(App.getContext(), CallActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.getContext().startActivity(activity)
        }
        // Runs right away on the calling thread, before the posted start of CallActivity has
        // necessarily happened.
        closeMatchPage()
    }

    /*
    * 拨打过程中展示VIP充值弹窗
    *
    * */
    override fun showVipCharge(source: String) {
        // With no foreground activity this returns silently: no dialog is shown and the call is
        // not ended here.
        val activity = ActivityLifecycleCallback.getInstance().getCurrentActivity() ?: return
        StoreServiceProvider.showVipChargeDialog(activity, 2, object : IStoreCallback{
            override fun goCharge(product: Product) {
                // finishCallWithReason acts only for the caller and only when state is not 2, so
                // on the callee side this does nothing.
                finishCallWithReason("VIP去充值了", false)
            }

            override fun closeDialog() {
                // The ad check is asynchronous, so the call is ended on the next line without
                // waiting. showAd later uses the activity captured here.
                checkAdShow("8001", { isShowAd ->
                    if (isShowAd) {
                        showAd(activity)
                    }
                })
                finishCallWithReason("VIP弹窗关了", false)
            }
        })

    }


    /*
    * 拨打过程中展示金币充值弹窗
    *
    * */
    override fun showCoinCharge(source: String) {
        // Only the "video_deduction" source tags the pay event, with the order source and the
        // other party's id, before the dialog opens.
        if (source == "video_deduction") {
            payEventValue = payEventValue.apply {
                order_source = "video_noenough_balance"
                anchor_id = oppoSiteId
            }
        }
        // getContext is the same current-activity lookup used in showVipCharge, and a null result
        // skips the dialog.
        val activity = getContext() ?: return
        StoreServiceProvider.showCoinChargeDialog(activity, 2, object : IStoreCallback{
            override fun goCharge(product: Product) {
                finishCallWithReason("金币弹窗去充值了", false)
            }

            override fun closeDialog() {
                checkAdShow("8101", { isShowAd ->
                    if (isShowAd) {
                        showAd(activity)
                    }
                })
                finishCallWithReason("金币弹窗关了", false)
            }
        })
    }

    /*
    * 新手礼包弹窗
    *
    * */
    override fun showNewUserGift(source: String) {
        val activity = getContext() ?: return
        StoreServiceProvider.showNewUserDialog(activity, 2, object : IStoreCallback{
            override fun goCharge(product: Product) {
                finishCallWithReason("首充Vip充值", false)
            }

            override fun closeDialog() {
                checkAdShow("8301", { isShowAd ->
                    if (isShowAd) {
                        showAd(activity)
                    }
                })
                finishCallWithReason("新手礼包弹窗关了", false)
            }
        })
    }

    override fun showFirstCharge(source: String) {
        val activity = getContext() ?: return
        StoreServiceProvider.showFirstChargeVipDialog(activity, 2, object : IStoreCallback{
            override fun goCharge(product: Product) {
                finishCallWithReason("首充Vip充值", false)
            }

            override fun closeDialog() {
                checkAdShow("8002", { isShowAd ->
                    if (isShowAd) {
                        showAd(activity)
                    }
                })
                finishCallWithReason("首充Vip弹窗关了", false)
            }
        })
    }

    /*
    * 卡片不足时展示充值弹窗
    *
    * */
    override fun showCardCharge(source: String) {
        val activity = getContext() ?: return
        // Passes false here, while showAdCard passes true to the same dialog, and closing this one
        // ends the call.
        StoreServiceProvider.showInsufficientBalanceDialog(activity, false, object : IStoreCallback{
            override fun goCharge(product: Product) {
                finishCallWithReason("卡片不足充值", false)
            }

            override fun closeDialog() {
                checkAdShow("8202", { isShowAd ->
                    if (isShowAd) {
                        showAd(activity)
                    }
                })
                finishCallWithReason("卡片不足弹窗关了", false)
            }
        })
    }

    override fun showAdCard(source: String) {
        val activity = getContext() ?: return
        // The call is ended before the dialog appears. Buying here does nothing extra, and closing
        // only triggers the ad check for code "8201".
        finishCallWithReason("卡片不足广告弹窗", false)
        StoreServiceProvider.showInsufficientBalanceDialog(activity, true, object : IStoreCallback{
            override fun goCharge(product: Product) {}

            override fun closeDialog() {
                checkAdShow("8201", { isShowAd ->
                    if (isShowAd) {
                        showAd(activity)
                    }
                })
            }
        })
    }

    override fun showPayInsufficientDialog(code: String) {
        getContext()?.let {
            // Ends the call before showing the dialog, and only when an activity is present.
            finishCallWithReason("卡片弹窗", false)
            StoreServiceProvider.showPayInsufficientDialog(it, code)
        }
    }

    override fun showWillingVip(source: String) {
        val activity = getContext() ?: return
        StoreServiceProvider.showVipWillingDialog(activity, 2, object : IStoreCallback{
            override fun goCharge(product: Product) {
                finishCallWithReason("Vip意愿充值", false)
            }

            override fun closeDialog() {
                checkAdShow("8401", { isShowAd ->
                    if (isShowAd) {
                        showAd(activity)
                    }
                })
                finishCallWithReason("Vip意愿弹窗关了", false)
            }
        })
    }

    override fun showWillingDiamond(source: String) {
        val activity = getContext() ?: return
        StoreServiceProvider.showDiamondWillingDialog(activity, 2, object : IStoreCallback{
            override fun goCharge(product: Product) {
                finishCallWithReason("金币意愿充值", false)
            }

            override fun closeDialog() {
                checkAdShow("8402", { isShowAd ->
                    if (isShowAd) {
                        showAd(activity)
                    }
                })
                finishCallWithReason("金币意愿弹窗关了", false)
            }
        })
    }

    override fun showViewAdCoinDialog() {
        // getContext() is passed straight through and may be null here, unlike the store dialogs
        // above, which return early.
        SignServiceProvider.showViewAdCoinDialog(getContext(), object : ILookAdDialogCallback {
            override fun onCloseDialog() {
                finishCallWithReason("观看广告金币弹窗关闭", false)
            }
        })
    }

    override fun showViewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(getContext(), object : ILookAdDialogCallback {
            override fun onCloseDialog() {
                finishCallWithReason("观看广告VIP弹窗关闭", false)
            }
        })
    }

    override fun showVipLimit(source: String) {
    }
    /*
    *  拨打过程中 通话需要强制退出
    * */
    fun finishCallWithReason(reason: String, processCall: Boolean ){
        // Guard shared by every dialog path: a callee, or a call in state 2, is left running and
        // the match page is not closed.
        if (!isCaller || state == 2) return
        // The match page is closed first, so a "match_success" call does not leave that page open
        // after the call ends.
        closeMatchPage()
        finishCall(reason, processCall)
    }


   fun getContext(): Activity? {
       return ActivityLifecycleCallback.getInstance().getCurrentActivity()
    }

    override fun sendCallNotification(remoteId: String?) {
        ThreadPool.runOnUiThread{
            // Posted to the UI thread. isCaller is passed along, so the notification can differ
            // for outgoing and incoming calls.
            CallNotificationUtils.instance.notityCall(remoteId, isCaller)
        }
    }

    override fun cancelCallNotification(remoteId: String?) {
        ThreadPool.runOnUiThread{
            CallNotificationUtils.instance.cancelNotification(remoteId)
        }
    }

    override fun callCancel(callInfo: CallInfo?) {
        // A cancelled call that came from a match goes back to the matching search screen.
        if (source == "match_success") {
            RouteHelper.startActivity("/match/searching/activity")
        }
        val customMessage = CallRecordMessage()
        // Picks the text: a story-triggered caller gets the refuse text, any other caller gets the
        // plain cancel text, and the callee sees that the other side cancelled.
        customMessage.setMessage_content(if (isCaller) {
            if (isStory) {//是否是story触发
                App.getContext().getString(R.string.str_call_refuse)
            } else {
                App.getContext().getString(R.string.cancel)
            }
        } else App.getContext().getString(R.string.str_opposite_cancel))
        customMessage.setDuration(0)
        val userId = UserManager.instance().getUid()
        // The sender is always the local side of the pair. With uid "A", caller "A" and
        // firstCallee "B", the record goes A→B. If the local user is not the caller, it goes
        // firstCallee→caller.
        insertCallMessage(
            if (caller.equals(userId)) caller else firstCallee,
            if (caller.equals(userId)) firstCallee else caller,
            customMessage
        )
    }

    override fun callRefuse(callInfo: CallInfo?) {
        val customMessage = CallRecordMessage()
        // Mirrors callCancel's texts: the caller is told the other side cancelled, and the callee
        // gets the refuse text.
        customMessage.setMessage_content(if (isCaller) App.getContext().getString(R.string.str_opposite_cancel) else App.getContext().getString(
            R.string.str_call_refuse))
        customMessage.setDuration(0)
        val userId = UserManager.instance().getUid()
        insertCallMessage(
            if (caller.equals(userId)) caller else firstCallee,
            if (caller.equals(userId)) firstCallee else caller,
            customMessage
        )
    }

    override fun callError(callInfo: CallInfo?) {
        val customMessage = CallRecordMessage()
        // 超时不接 提示语 都是 未接听
        customMessage.setMessage_content(
                if (isCaller) {
                    App.getContext().getString(R.string.str_call_missed)
                } else {
                    App.getContext().getString(R.string.str_call_missed)
                }
        )
        customMessage.setDuration(0)
        val userId = UserManager.instance().getUid()
        insertCallMessage(
                if (caller.equals(userId)) caller else firstCallee,
                if (caller.equals(userId)) firstCallee else caller,
                customMessage
        )
    }

    override fun callAlreadyFinish(callInfo: CallInfo?) {
        val customMessage = CallRecordMessage()

        customMessage.setMessage_content(App.getContext().getString(R.string.str_video_call))
        // The real duration is used when callInfo is given, otherwise 0.
        customMessage.setDuration(callInfo?.duration ?: 0)
        val userId = UserManager.instance().getUid()
        insertCallMessage(
                if (callInfo != null && !callInfo.isRealCall) {
                    if (caller.equals(userId)) caller else firstCallee
                } else {
                    if (caller.equals(userId)) caller else callee
                },

                if (callInfo != null && !callInfo.isRealCall) {
                    if (caller.equals(userId)) firstCallee else caller
                } else {
                    if (caller.equals(userId)) callee else caller
                },
                customMessage)
    }

    /**
     * Returns true, blocking the incoming call, while a game is running or a payment is in
     * progress. Otherwise it returns false.
     */
    override fun isInterceptReceiveCall(): Boolean {
        if (gameStatus) {
           return true
        }
        if(StoreServiceProvider.isInPayment()) {
            return true
        }
        return false
    }

    /**
     * 本地插消息
     */
    fun insertCallMessage(
            senderId: String?,
            receive: String?,
            customMessage: CustomMessage
    ) {
        // If either id is null or empty, nothing is inserted and no conversation is touched.
        if(!senderId.isNullOrEmpty() && !receive.isNullOrEmpty()){
            val imManager = IMCore
            val messageService = imManager.getService(MessageService::class.java)
            // The message is stored first, so the later conversation update can use it as its
            // latest message.
            val message = messageService.generateIMMessage(senderId, receive, customMessage)
            messageService.insertMessage(message)
            // Reuses an existing conversation or generates one for the pair.
            var conversation =
                    imManager.getService(ConversationService::class.java).getConversation(senderId, receive)
            if (conversation == null) {
                conversation =
                        imManager.getService(ConversationService::class.java).generateConversation(senderId, receive)
            }
            // Marked as not a stranger, since the two users have had a call.
            conversation?.isStranger = false
            imManager.getService(ConversationService::class.java).addConversation(conversation)
            // Runs after addConversation, so the conversation exists before it is updated with
            // this message.
            imManager.getService(ConversationService::class.java)
                    .addOrUpdateConversation(message)
        }
    }

    fun closeMatchPage(){
        Log.i("CommonCallManager", "source:$source")
        // Only calls that came from a match close that page. The close is posted to the UI thread.
        if (source == "match_success") {
            ThreadPool.runOnUiThread {
                ConstellationServiceProvider.closeMatchSuccessPage()
            }
        }
    }

    fun showAd(activity: Activity) {
        // Asks the ad layer for the ad id at index 1, then checks whether that ad is ready to
        // show.
        val adId = AdvertFactory.create().getAdId(1)
        val ifReady = AdvertFactory.create().isReady(adId)
        // ad_call is tracked before the ready check, so attempts are counted even when no ad
        // plays. A null id is sent as "".
        Analytics.track("ad_call", mapOf(
            "placement_id" to (adId ?: ""),
            "adFormat" to "Interstitial",
            "placement" to "close_packages_pop",
            "ad_if_ready" to ifReady
        ))
        // Nothing is shown when the ad is not ready, and nothing retries later.
        if (ifReady) {
            AdvertFactory.create().showAd(adId, activity, object : AdvertAdapterListener() {
                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                }

                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    // Completion is reported only at ad end, with missing fields sent as "".
                    Analytics.track("ad_complete", mapOf(
                        "placement_id" to (advertInfo?.placementId ?: ""),
                        "adFormat" to (advertInfo?.adFormat ?: ""),
                        "placement" to "close_packages_pop"
                    ))
                }

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)
                    Analytics.track("ad_show", mapOf(
                        "placement_id" to (advertInfo?.placementId ?: ""),
                        "adFormat" to (advertInfo?.adFormat ?: ""),
                        "placement" to "close_packages_pop"
                    ))
                    // Revenue is recorded once per show, with missing values defaulting to "" or
                    // 0.0.
                    Analytics.track("ad_revenue", mapOf(
                        "countryCode" to (advertInfo?.countryCode ?: ""),
                        "revenue" to (advertInfo?.revenue ?: 0.0),
                        "currency" to (advertInfo?.currency ?: ""),
                        "networkName" to (advertInfo?.networkName ?: ""),
                        "adUnitild" to (advertInfo?.adUnitild ?: ""),
                        "adFormat" to (advertInfo?.adFormat ?: ""),
                        "placement" to "close_packages_pop"
                    ))
                }
            })
        }
    }
}
