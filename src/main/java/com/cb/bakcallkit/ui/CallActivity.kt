/*
 * Runs a one-to-one video call screen that switches between a ringing layout and an in-call
 * layout, each added as a full-size child of the activity's root. CommonCallManager holds the call
 * state, both parties and the channel, and calls back into this activity through CallUICallback.
 * CallPresenter sends chat, toast, like and program messages and reports results through CallView.
 * MakeCallHolder drives the ringing screen until startCall swaps it for a CallingHolder, which
 * wires the video views, chat, gifts, likes, program banners and the free-time countdown.
 * Per-program countdown subscriptions sit in countDownMap and are disposed by cancelTimer on
 * hang-up and on destroy.
 */
package com.cb.bakcallkit.ui

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.request.RequestOptions
import com.cb.advert.AdShowListener
import com.cb.advert.AdvertFactory
import com.cb.bakbaseres.AppAlertDialog
import com.cb.bakcallkit.CommonCallManager
import com.cb.bakcallkit.R
import com.cb.bakcallkit.adapter.SendGiftAdapter
import com.cb.bakcallkit.adapter.VideoChatAdapter
import com.cb.bakcallkit.databinding.ActivityCallBinding
import com.cb.bakcallkit.databinding.LayoutCallingBinding
import com.cb.bakcallkit.databinding.LayoutMakeCallBinding
import com.cb.base.BaseActivity
import com.cb.call.listener.CallUICallback
import com.cb.call.presenter.CallPresenter
import com.cb.call.presenter.CallView
import com.cb.report.Analytics
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.cb.rtc.RtcManager
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.cb.tools.AgeUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.rx.RxSchedulers
import com.library.common.user.UserManager
import com.library.common.utils.AppUtil
import com.library.common.utils.GsonUtils
import com.library.common.utils.KeyboardUtil
import com.library.common.utils.TimeUtil
import com.library.common.view.CommonToast
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.entity.ProgramList
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.render.effect.BarrelBlurEffect
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.trello.rxlifecycle3.android.ActivityEvent
import com.ui.view.dialog.SuperLikeDialogBak
import com.ui.view.gift.SendGiftBean
import com.vanniktech.emoji.EmojiPopup

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.BlurTransformation

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

/**
 * One instance serves as both the call manager's UI callback and the presenter's view, so engine
 * events and request results reach the same holders.
 */
class CallActivity : BaseActivity<CallPresenter?, CallView?>(), CallUICallback, CallView {

    /**
     * Its root is the ConstraintLayout that both holder layouts are added to; initData uses the
     * root's first child as the status-bar title view.
     */
    private var viewBinding: ActivityCallBinding? = null
    /**
     * Created in initView only when the call is not yet in progress; startCall releases it and
     * removes its view from the root.
     */
    private var makeCallHolder: MakeCallHolder? = null
    /**
     * Created either in initView when the state is already 2 or later in startCall; while it is
     * null, every callingHolder?. call here does nothing.
     */
    private var callingHolder: CallingHolder? = null
    /**
     * Maps programId to that program's countdown subscription; onProgramList builds a new map each
     * time, and cancelTimer disposes and empties it.
     */
    private var countDownMap: SparseArray<Disposable>? = null
    /**
     * Latest program list from onProgramList, handed to the program dialog by the in-call program
     * button; a null list leaves the previous value in place.
     */
    private var programList: List<ProgramList> = mutableListOf()
    /**
     * Forwarded unchanged to VideoFinishActivity when callFinish reports success.
     */
    var deductionType = 0
    /**
     * Shared gate for the decline, pickup and hang-up buttons; each sets it to false through
     * aboutCallBtn(false) once acted on, so later taps are ignored until aboutCallBtn(true)
     * arrives.
     */
    private var isEnable = true

    override fun getLayoutResId(): Int {
        return R.layout.activity_call
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityCallBinding.bind(it) }
    }

    override fun createPresenter(): CallPresenter? {
        return initPresenter(CallPresenter::class.java)
    }

    /**
     * Picks the first layout from the manager's state: state 2 goes straight to the in-call
     * layout, any other state shows the ringing layout. On the ringing layout the pickup button
     * shows for every story call, and otherwise only when this side is not the caller.
     */
    override fun initView(savedInstanceState: Bundle?) {

        val caller = CommonCallManager.get().caller
        val callee = CommonCallManager.get().callee
        val state = CommonCallManager.get().state
        // Example: caller null, callee "" and state 0 make the whole condition true, so the
        // activity finishes before it registers itself as the manager's callback, and the manager
        // never calls into a finishing instance.
        if ((caller == null || caller.isEmpty()) && (callee == null || callee.isEmpty()) && state <= 0) {
            finish()
            return
        }

        //设置回调
        CommonCallManager.get().callback = this

        val isCaller = CommonCallManager.get().isCaller
        val isStory = CommonCallManager.get().isStory

        // 2：通话中
        if (state == 2) {
            // Inflated without a parent; the MATCH_PARENT params passed to addView below make it
            // cover the whole root.
            val callingView = layoutInflater.inflate(R.layout.layout_calling, null)
            callingHolder = CallingHolder(callingView)
            viewBinding?.root?.addView(callingView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))

        } else {
            val makeCallView = layoutInflater.inflate(R.layout.layout_make_call, null)
            makeCallHolder = MakeCallHolder(makeCallView)
            viewBinding?.root?.addView(makeCallView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
            // A story call shows pickup even when isCaller is true; for a normal call the caller
            // only sees decline while waiting.
            if (isStory) {
                makeCallHolder?.makeCallBinding?.pickupBtn?.visibility = View.VISIBLE
                makeCallHolder?.makeCallBinding?.pickupTv?.visibility = View.VISIBLE
            } else {
                makeCallHolder?.makeCallBinding?.pickupBtn?.visibility =
                    if (isCaller) View.GONE else View.VISIBLE
                makeCallHolder?.makeCallBinding?.pickupTv?.visibility =
                    if (isCaller) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Lays the status bar over the content with dark icons, then asks the presenter to join the
     * chat room for the manager's channel and the opposite party's id.
     */
    override fun initData() {
        val statusView = viewBinding?.root?.getChildAt(0)
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false)
            .titleBar(statusView).keyboardEnable(true).transparentStatusBar().init()

        val channel = CommonCallManager.get().channel
        val acceptId = CommonCallManager.get().oppoSiteId
        presenter?.joinChatRoom(channel, acceptId)

    }

    /**
     * Releases whichever holders exist, which can be both after startCall has replaced the ringing
     * layout, then disposes the program countdowns before the base class tears down.
     */
    override fun onDestroy() {
        callingHolder?.release()
        makeCallHolder?.release()
        cancelTimer()
        super.onDestroy()
    }

    /**
     * Forwards the result to EasyPermissions so it calls back into onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // Joins only when every permission in the array is now held. After a partial grant this
        // check fails and EasyPermissions also reports the denied ones to onPermissionsDenied,
        // which joins, so the channel is joined once either way.
        if (requestCode == permissionsCode && EasyPermissions.hasPermissions(this, *permissions)) {
            joinChannel()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        // 权限被拒绝时同样加入频道
        if (requestCode == permissionsCode) {
            joinChannel()
        }
    }

    /**
     * Becomes true only in MakeCallHolder.hanldeUserInfo, when non-null anchor data arrives;
     * isLoadUserInfo reports it.
     */
    private var isUserInfoLoaded = false

    override fun isLoadUserInfo(): Boolean {
        return isUserInfoLoaded;
    }

    /**
     * Runs on the main thread; once startCall has replaced the ringing layout, the data is still
     * passed to the old ringing holder.
     */
    override fun updateUserInfo(data: AnchorData?) {
        runOnUiThread {
            makeCallHolder?.hanldeUserInfo(data)
        }
    }

    /**
     * 更新通话时间，无摄像头权限时自动提示对端
     * @param second 秒数
     */
    override fun updateCallDuration(second: Long, isFreeCall: Boolean, freeCallSeconds: Int) {
        // Both the duration update and the camera notice run on the main thread, since the tick
        // may arrive on another thread.
        runOnUiThread {
            callingHolder?.hanlderDuration(second, isFreeCall, freeCallSeconds)
            // Matching second 1 only makes the notice go out once per call, on the first tick,
            // rather than every second while the camera permission is missing.
            if (second == 1L && !hasCameraPermission()) {
                val uid = CommonCallManager.get().oppoSiteId
                presenter?.sendToastMessageText(
                    getString(R.string.send_no_camera_permission), uid
                )
            }
        }
    }

    /**
     * startCall requests all three together; onPermissionsGranted joins only when every one of
     * them is held.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.BLUETOOTH_CONNECT
    )

    /**
     * Request code checked in both permission callbacks, so permission results for other request
     * codes do not join the channel.
     */
    private val permissionsCode = 4356

    /**
     * 开始通话
     */
    override fun startCall() {
        runOnUiThread {
            makeCallHolder?.release()
            viewBinding?.root?.removeView(makeCallHolder?.makeCallBinding?.root)

            val callingView = layoutInflater.inflate(R.layout.layout_calling, null)
            callingHolder = CallingHolder(callingView)
            viewBinding?.root?.addView(callingView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))

            val uid = CommonCallManager.get().oppoSiteId
            val userData = CommonCallManager.get().getRemoteUserData(uid)
            userData?.anchor?.apply {
                // The bottom button row shows only when AppUtil.compareVersion(version, "1.1.0")
                // returns a positive value; zero or a negative result hides it.
                val result = AppUtil.compareVersion(version, "1.1.0")
                val visibility = if (result > 0) View.VISIBLE else View.GONE
                callingHolder?.viewBinding?.llBtnBottom?.visibility = visibility
                Log.i("[ CallActivity ]", "isLike_state:${isLike_state}")
                callingHolder?.hanldeLikeState(isLike_state)
            }

            // With any permission missing, the join waits for the permission callbacks;
            // presenter.startCall below still runs straight away in both branches.
            if (!EasyPermissions.hasPermissions(
                    this, *permissions
                )
            ) {
                EasyPermissions.requestPermissions(this, "", permissionsCode, *permissions)
            } else {
                joinChannel()
            }
            presenter?.startCall()
        }
    }

    /**
     * For each program with time left, starts a one-second main-thread countdown that stops on
     * activity destroy. When it reaches zero it shows the unlock banner and tracks an analytics
     * event.
     */
    override fun onProgramList(list: List<ProgramList>?) {
        countDownMap = SparseArray()
        list?.forEach { item ->
            //更新倒计时
            if (item.second > 0) {
                // Trace for item.second = 3: interval emits at once and then every second, writing
                // 3, 2, 1 into item.second and then 0 on the fourth tick, about three seconds in,
                // when the unlock banner and event fire. The count is written back into the same
                // ProgramList object, so programList carries the live remaining seconds.
                var second = item.second
                val timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe {
                        item.second = second
                        second--
                        if (item.second == 0) {
                            // Built only to carry the name, price and id into the unlock banner;
                            // it is never sent.
                            val programMessage = ProgramMessage()
                            programMessage.programId = item.programId
                            programMessage.programName = item.programName
                            programMessage.programPrice = item.programPrice
                            callingHolder?.executeUnlockProgramAnim(programMessage)

                            //埋点
                            Analytics.track("unlock_program_video_call", mutableMapOf<String, Any?>().apply {
                                put("anchor_id", CommonCallManager.get().oppoSiteId.toString())
                                put("program_id", item.programId.toString())
                                put("program_name", item.programName)
                                put("program_price", item.programPrice)
                                put("program_tepe", if (item.type == 1) "official" else "anchor") //节目类型,official-官方，anchor-主播
                            })
                        }
                    }
                // Keyed by programId, so a duplicate id in one list replaces the earlier
                // subscription in the map.
                countDownMap?.put(item.programId, timer)
            }
        }
        list?.let {
            programList = it
        }
    }

    /**
     * Single path into the manager's channel join, used by startCall and by both permission
     * callbacks.
     */
    fun joinChannel() {
        CommonCallManager.get().joinChannel()
    }

    /**
     * Adds a full-size texture view to the local preview container at elevation 10 and binds the
     * local video stream to it. The call-time label is raised to 11 so it stays drawn above the
     * preview.
     */
    override fun setupLocalView(uid: Int) {
        runOnUiThread {

            val textureView = RtcManager.getInstance().createTextureView(this)

            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            textureView?.elevation = 10f
            textureView?.layoutParams = layoutParams
            callingHolder?.viewBinding?.localViewLayout?.addView(textureView)
            callingHolder?.viewBinding?.callTimeTv?.elevation = 11f
            RtcManager.getInstance().setupLocalVideo(uid, textureView)
        }
    }

    /**
     * Adds a new texture view to the remote container with default layout params and binds the
     * given uid's stream to it.
     */
    override fun setupRemoteView(uid: Int) {
        runOnUiThread {
            val textureView = RtcManager.getInstance().createTextureView(this)
            callingHolder?.viewBinding?.flRemoteView?.addView(textureView)
            RtcManager.getInstance().setupRemoteVideo(uid, textureView)
        }
    }

    /**
     * Stores the flag read by the decline, pickup and hang-up handlers.
     */
    override fun aboutCallBtn(enable: Boolean) {
        isEnable = enable
    }

    /**
     * true opens the chat input box with the keyboard; false hides it and brings back the bottom
     * buttons.
     */
    override fun keyboardHideAndShow(isHideOrShow: Boolean) {
        if (isHideOrShow) {
            callingHolder?.showMessageChatBox()
        } else {
            callingHolder?.hideMessageChatBox()
        }
    }

    /**
     * Plays the given clip in the in-call player; hasVoice goes to FakeVideoCallBack with this
     * holder and activity.
     */
    override fun playFakeVideo(url: String?, hasVoice: Boolean) {
        runOnUiThread {
            callingHolder?.playVideo(url, hasVoice)
        }
    }

    /**
     * Reads the remote anchor and the manager's source on the main thread and passes them to
     * blurredVideo. That mutes playback, blurs the player and opens the VIP charge dialog.
     */
    fun blurredFakeVideo() {
        runOnUiThread {
            val uid = CommonCallManager.get().oppoSiteId
            val userData = CommonCallManager.get().getRemoteUserData(uid)
            val anchorBean = userData?.anchor

            val avatar = CommonCallManager.get().source
            callingHolder?.blurredVideo(avatar, anchorBean)
        }
    }

    /**
     * A null message is dropped; others go through the same handleMsg dispatch as real channel
     * messages.
     */
    override fun receiveFakeMessage(message: IMMessage?) {
        runOnUiThread {
            message?.let {
                callingHolder?.handleMsg(it)
            }
        }
    }

    /**
     * Compares the reporting uid with the local user's id to choose between the own-network and
     * the anchor-network toast. Example: local uid "1001" and uid 1001 give network_lagging, any
     * other uid gives anchor_network_lagging. The local uid string has to parse as an Int.
     */
    override fun networkBad(uid: Int) {
        runOnUiThread {
            val owner = UserManager.instance().getUid()
            var resId = if (uid == owner.toInt()) {
                com.cb.bakcallkit.R.string.network_lagging
            } else {
                com.cb.bakcallkit.R.string.anchor_network_lagging
            }
            CommonToast.makeText().show(resId)
        }
    }

    /**
     * On success opens the summary screen with channel, opposite id, deductionType, duration and
     * call direction. The activity finishes with its exit transition whether or not the call
     * succeeded.
     */
    override fun callFinish(success: Boolean, isRealCall: Boolean) {
        runOnUiThread {
            if (success) {
                val channel = CommonCallManager.get().channel
                val oid = CommonCallManager.get().oppoSiteId
                val duration = CommonCallManager.get().callDuration
                VideoFinishActivity.start(
                    this@CallActivity, channel, oid, deductionType, duration, CommonCallManager.get().isCaller
                )
            }
            supportFinishAfterTransition()
        }
    }

    override fun viewAdCoinDialog() {
    }

    override fun viewAdVipDialog() {
    }

    /**
     * 点赞主播结果
     */
    override fun onLikeAnchor(success: Boolean) {
        if (success) {
            val uid = CommonCallManager.get().oppoSiteId
            val userData = CommonCallManager.get().getRemoteUserData(uid)
            userData?.anchor?.let {
                it.isLike_state = !it.isLike_state
                if (it.isLike_state) {
                    presenter?.sendLikeMessage(it.id.toString())
                }
            }
            callingHolder?.hanldeLikeState(true)
        }
    }

    /**
     * Locally sent messages go through the same handleMsg path as received ones, so they appear in
     * the chat list.
     */
    override fun onSendMsgSuccess(message: IMMessage) {
        runOnUiThread {
            callingHolder?.handleMsg(message)
        }
    }

    /**
     * Only the count and gift bean drive the animation.
     */
    override fun onSendGiftSuccess(userId: Int, gitId: String?, giftNum: Int, giftsBean: GiftsBean?) {
        runOnUiThread {
            callingHolder?.executeGiftAnim(giftNum, giftsBean)
        }
    }

    /**
     * Received channel messages are moved to the main thread before any view is touched.
     */
    override fun onReceiveChannelMsg(message: IMMessage) {
        runOnUiThread {
            callingHolder?.handleMsg(message)
        }
    }

    /**
     * Does not call super, so the back key never closes the screen; leaving goes through the
     * decline or hang-up dialogs or callFinish.
     */
    override fun onBackPressed() {
        //禁止退出
    }

    /**
     * A finger-down above the top of the visible message box hides it and the keyboard. Example:
     * box top at y=1500 and a touch at y=800 hides it, while a touch at y=1600 leaves it open. The
     * event is still dispatched normally afterwards, so the touched view also receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val llMsgBox = callingHolder?.viewBinding?.llMessageBox
            if (llMsgBox != null) {
                val top = llMsgBox.top
                if (ev.y < top && llMsgBox.visibility == View.VISIBLE) {
                    callingHolder?.hideMessageChatBox()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * These store prompts all pass StoreServiceProvider.getSourceFromInt(2) to the matching
     * manager method, so each purchase opened from the call screen carries one shared source
     * value.
     */
    override fun showVipCharge() {
        CommonCallManager.get().showVipCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showCoinCharge() {
        CommonCallManager.get().showCoinCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showNewUserGift() {
        CommonCallManager.get().showNewUserGift(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showFirstChargeVip() {
        CommonCallManager.get().showFirstCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showCardCharge() {
        CommonCallManager.get().showCardCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showAdCard() {
        CommonCallManager.get().showAdCard(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showPayInsufficientDialog(type: String) {
        CommonCallManager.get().showPayInsufficientDialog(type)
    }

    override fun showWillingVip() {
        CommonCallManager.get().showWillingVip(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showWillingDiamond() {
        CommonCallManager.get().showWillingDiamond(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showVipLimit() {
        CommonCallManager.get().showVipLimit(StoreServiceProvider.getSourceFromInt(2))
    }

    /**
     * After a successful program order, posts the program card into the chat and a confirmation
     * text to the anchor.
     */
    override fun onPlaceOrderSuccess(acceptId: String, program: ProgramList) {
        presenter?.sendProgramMessage(program)
        presenter?.sendTextMessage(getString(R.string.program_place_order_success), acceptId)
    }

    override fun onPlaceOrderFailure(msg: String?) {
        CommonToast.makeText().show(msg)
    }

    /**
     * Shows the marquee with the received list; tapping it tracks a click and opens the super-like
     * dialog. onReceiveBroadcastEvent sets up the same listener.
     */
    override fun onReceiveBroadInfo(list: List<BroadcastInfo>) {

        callingHolder?.viewBinding?.broadcastView?.visible()
        callingHolder?.viewBinding?.broadcastView?.setOnClickListener {
            Analytics.track("click_running_light", mutableMapOf<String, Any?>().apply {
                put("source_page", "video_call_page") //来源页面
            })
            SuperLikeDialogBak().showDialog(this@CallActivity, null)
        }
        callingHolder?.viewBinding?.broadcastView?.showBroadcast(true, R.color.white, list, OnReceiveBroadInfoHandler)
    }

    /**
     * Clears the presenter's flag first, so the decline dialog only calls this once. The ad_call
     * event is tracked whether or not an ad is ready; the interstitial is shown only when the
     * placement reports ready, and its listener callbacks do nothing.
     */
    private fun showAd() {
        presenter?.isShowAd = false
        val placementId = AdvertFactory.create().getAdId(1)
        val ready = AdvertFactory.create().isReady(placementId)
        Analytics.track("ad_call", mutableMapOf<String, Any?>().apply {
            put("placement_id", placementId ?: "")
            put("adFormat", "Interstitial")
            put("placement", "refuse_call")
            put("ad_if_ready", ready)
        })
        if (ready) {
            AdvertFactory.create().showAd(placementId,this@CallActivity,object : AdShowListener {
                override fun onClick(code: String?) {
                }
                override fun onShow(code: String?) {
                }

                override fun onError(code: String?, msg: String?) {
                }
            })
        }

    }

    /**
     * Main-thread EventBus subscriber; being sticky, it also gets the last BroadcastDataList
     * posted before it was registered. Events without a gift payload are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        if (event == null || event.gift == null) {
            return
        }
        val gift = event.gift
        callingHolder?.viewBinding?.broadcastView?.visible()
        callingHolder?.viewBinding?.broadcastView?.setOnClickListener {
            Analytics.track("click_running_light", mutableMapOf<String, Any?>().apply {
                put("source_page", "video_call_page") //来源页面
            })
            SuperLikeDialogBak().showDialog(this@CallActivity, null)
        }
        callingHolder?.viewBinding?.broadcastView?.showBroadcast(true, R.color.white, gift, OnReceiveBroadcastEventHandler)
    }

    /**
     * Binds the ringing layout, attaches the decline and pickup handlers and starts the ringing
     * Lottie animation as soon as it is constructed.
     */
    inner class MakeCallHolder(view: View?) {

        var makeCallBinding: LayoutMakeCallBinding? = null

        init {
            makeCallBinding = view?.let { LayoutMakeCallBinding.bind(it) }

            addListener()
            CommonCallManager.get().isCaller
        }

        fun addListener() {
            makeCallBinding?.declineBtn?.setOnClickListener {

                // Ignores the tap once a previous decline, pickup or hang-up has turned the
                // buttons off.
                if (!isEnable) return@setOnClickListener

                showCloseDialog(it.context)
            }
            // Turns the buttons off before agreeing, and tags the pay source as an accepted call
            // for any purchase prompt that follows.
            makeCallBinding?.pickupBtn?.setOnClickListener {
                if (!isEnable) return@setOnClickListener
                aboutCallBtn(false)
                setPaySource("accept_call")
                CommonCallManager.get().agreeCall()
            }

            makeCallBinding?.lottieView?.setAnimation("lottie/lottie_receive_call.json")
            makeCallBinding?.lottieView?.playAnimation()
        }

        /**
         * On confirm, the interstitial runs first when the presenter flags it, then the buttons
         * are turned off and the call is declined; cancelling the dialog changes nothing.
         */
        fun showCloseDialog(context: Context?) {
            AppAlertDialog.Builder(context)
                .setConfirmText(R.string.hang_up)
                .setMessage(R.string.hang_up_tip).setOnButtonClickListener {
                    if (presenter?.isShowAd==true) {
                        showAd()
                    }
                    aboutCallBtn(false)
                    CommonCallManager.get().decline()
                }.build()
        }

        /**
         * Null data returns before isUserInfoLoaded is set, so isLoadUserInfo keeps reporting
         * false. The avatar is loaded twice: sharp into the round avatar, and blurred with
         * BlurTransformation(50, 3) into the background image.
         */
        fun hanldeUserInfo(data: AnchorData?) {
            if (data == null) {
                return
            }
            isUserInfoLoaded = true
            makeCallBinding?.remoteNameTv?.text = data.anchor?.nickname
            makeCallBinding?.remoteAgeTv?.text = AgeUtil.getAge(data.anchor?.birthday)
            val context = viewBinding?.root?.context
            val avatar = data.anchor?.avatar
            ImageLoader.loadImg(context, avatar, makeCallHolder?.makeCallBinding?.remoteAvatarImg)
            ImageLoader.loadImg(
                context,
                avatar,
                makeCallHolder?.makeCallBinding?.remoteImg,
                RequestOptions.bitmapTransform(BlurTransformation(50, 3))
            )
            val countryIcon = data.anchor?.country_icon
            ImageLoader.loadImg(
                context, countryIcon, makeCallHolder?.makeCallBinding?.countryImg
            )
        }

        /**
         * Stops the Lottie view's animation when the ringing layout is removed or the activity is
         * destroyed.
         */
        fun release() {
            makeCallBinding?.lottieView?.clearAnimation()
        }
    }

    /**
     * Owns the in-call layout: video containers, chat list, gift layer, like, program and unlock
     * banners and the free-time label. The lazy members are built on first use and reused
     * afterwards.
     */
    inner class CallingHolder(view: View?) {
        var viewBinding: LayoutCallingBinding? = null
        var sendGiftAdapter: SendGiftAdapter? = null
        private val gson by lazy { Gson() }
        val chatAdapter by lazy { VideoChatAdapter(this@CallActivity) }
        /**
         * Built on first toggle of the emoji button by EmojiPopupProvider and reused after that.
         */
        val emojiPopup by lazy(EmojiPopupProvider(this))
        /**
         * One builder is reused for every playVideo call, with its URL and callback replaced each
         * time.
         */
        val gsyVideoOptionBuilder by lazy { GSYVideoOptionBuilder() }

        init {
            viewBinding = view?.let { LayoutCallingBinding.bind(it) }
            init()
            addListener()
        }

        /**
         * Wires the gift adapter and the chat list, starting the adapter's dismiss task that
         * release stops. It sets the mic as on and the camera as open, shows the program guide
         * dialog and schedules the program icon replay.
         */
        fun init() {
            sendGiftAdapter = SendGiftAdapter()
            viewBinding?.giftLayout?.setGiftAdapter(sendGiftAdapter)

            val context = viewBinding?.root?.context
            viewBinding?.chatRecyclerView?.layoutManager = LinearLayoutManager(context)
            viewBinding?.chatRecyclerView?.adapter = chatAdapter
            chatAdapter.startDismissMessageTask()

            // flMike activated means the local audio is being sent; flCloseCarmer selected means
            // the local camera is closed.
            viewBinding?.flMike?.isActivated = true
            viewBinding?.flCloseCarmer?.isSelected = false

            // 角色为 4 时隐藏节目入口
            viewBinding?.ivVideoProgram?.visibility = if (UserManager.instance().role == 4) View.GONE else View.VISIBLE
            ProgramProvider.showProgramGuideDialog(this@CallActivity, false)

            // Every 15 seconds replays the program icon animation with repeatCount 2 to draw
            // attention; the subscription ends on activity destroy.
            Observable.interval(15, TimeUnit.SECONDS).compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe {
                    viewBinding?.ivVideoProgram?.repeatCount = 2
                    viewBinding?.ivVideoProgram?.playAnimation()
                }
        }

        /**
         * Attaches the in-call button handlers; several of them hide the chat box first so the
         * keyboard does not cover the dialog they open.
         */
        fun addListener() {
            viewBinding?.ivCallClose?.setOnClickListener {
                if (!isEnable) return@setOnClickListener
                showCloseDialog(it.context)
            }
            // Hides the chat box before opening the report dialog for the opposite party.
            viewBinding?.ivCallReport?.setOnClickListener {
                hideMessageChatBox()
                val oppoSiteId = CommonCallManager.get().oppoSiteId
                UGCServiceProvider.showPreReportDia(
                    it.context, 3, oppoSiteId.toString()
                )
            }
            viewBinding?.tvLeftTimePay?.setOnClickListener {
                StoreServiceProvider.showCoinChargeDialog(it.context, 5, null)
            }
            viewBinding?.llMessageBox?.setOnClickListener {
                showMessageChatBox()
            }
            viewBinding?.ivVideoGift?.setOnClickListener {
                showGiftDialog(it.context)
                setPaySource("video_send_gift")
                Analytics.track("video_call_gift_drawer", mutableMapOf<String, Any?>().apply {
                    put("anchor_id", CommonCallManager.get().oppoSiteId.toString())
                })
            }
            viewBinding?.flSwitchCamera?.setOnClickListener {
                RtcManager.getInstance().switchCamera()
            }

            // Toggles the camera: selected means closed, which tells the manager to close the
            // local view and removes the child at index 2 of the local container when there are
            // more than two. If the container is missing the handler returns before any toast. The
            // peer is told about the change only while the manager reports a live call.
            viewBinding?.flCloseCarmer?.setOnClickListener { view ->
                val uid = CommonCallManager.get().oppoSiteId
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    CommonCallManager.get().closeLocalView()
                    viewBinding?.localViewLayout?.apply {
                        childCount
                        if (childCount > 2) {
                            removeViewAt(2)
                        }
                    } ?: return@setOnClickListener
                } else {
                    CommonCallManager.get().reOpenLocalView()
                }
                val msg = if (view.isSelected) {
                    getString(com.cb.bakcallkit.R.string.user_close_camera)
                } else {
                    getString(com.cb.bakcallkit.R.string.user_open_camera)
                }
                if (CommonCallManager.get().isCalling) {
                    presenter?.sendToastMessageText(msg, uid)
                }
            }

            // Mutes when currently activated and unmutes when not, then flips the state. Example:
            // activated true gives muteLocalAudioStream(true) and activated false.
            viewBinding?.flMike?.setOnClickListener {
                val isActivated = viewBinding?.flMike?.isActivated
                isActivated?.let {
                    RtcManager.getInstance().muteLocalAudioStream(isActivated)
                    viewBinding?.flMike?.isActivated = !isActivated
                }
            }
            viewBinding?.ivMessageEmoji?.setOnClickListener {
                emojiPopup.toggle()
            }
            viewBinding?.etMessageInputOuter?.setOnClickListener {
                showMessageChatBox()
            }
            // Closes the emoji popup before showing the keyboard so the two do not open at once.
            viewBinding?.etMessageInput?.setOnClickListener {
                if (emojiPopup.isShowing) {
                    emojiPopup.dismiss()
                }
                KeyboardUtil.show(this@CallActivity, it)
            }
            viewBinding?.etMessageInput?.addTextChangedListener(SendButtonTextWatcher(this))
            // Clears the input straight after handing the text to the presenter; the message only
            // reaches the chat list through onSendMsgSuccess.
            viewBinding?.ivMessageSend?.setOnClickListener {
                val text = viewBinding?.etMessageInput?.text?.toString()
                presenter?.sendTextMessage(text, CommonCallManager.get().oppoSiteId)
                viewBinding?.etMessageInput?.setText("")
            }
            // The like animation and the "sent you a like" banner start at once, before
            // onLikeAnchor reports the result.
            viewBinding?.likeImg?.setOnClickListener {
                viewBinding?.likeImg?.playAnimation()
                presenter?.doAnchorLike(CommonCallManager.get().oppoSiteId)
                sendLikeAnim()
            }

            // Passes the live programList, whose remaining seconds the countdowns keep updating,
            // with a ProgramBuyCallback that reports back to this activity and holder.
            viewBinding?.ivVideoProgram?.setOnClickListener {
                setPaySource("video_order_programme")

                val acceptId = CommonCallManager.get().oppoSiteId
                val channel = CommonCallManager.get().channel
                ProgramProvider.showProgramDialogInCall(
                    it.context,
                    acceptId,
                    programList,
                    channel,
                    false,
                    ProgramBuyCallback(this@CallActivity, this@CallingHolder)
                )
                Analytics.track("click_program_list_video", mutableMapOf<String, Any?>().apply {
                    put("anchor_id", CommonCallManager.get().oppoSiteId.toString())
                })
            }

            viewBinding?.flMsgBoxOuter?.setOnClickListener {
                showMessageChatBox()
            }
        }

        /**
         * Unlike the ringing dialog, confirming here first disposes the program countdowns, then
         * turns the buttons off and hangs up through the manager.
         */
        fun showCloseDialog(context: Context?) {
            hideMessageChatBox()
            AppAlertDialog.Builder(context)
                .setConfirmText(R.string.hang_up)
                .setMessage(R.string.hang_up_tip).setOnButtonClickListener {
                    cancelTimer()
                    aboutCallBtn(false)
                    CommonCallManager.get().handUp("主动挂断",false)
                }.build()
        }

        /**
         * The chat box is hidden even when context is null; only the gift dialog is skipped.
         */
        fun showGiftDialog(context: Context?) {
            hideMessageChatBox()
            if (context == null) return
            GiftServiceProvider.showGiftDialog(context, GiftDialogCallback(this@CallActivity, context))
        }

        /**
         * Hides the keyboard at once, then swaps the views on the main thread; INVISIBLE keeps the
         * box's layout space so the bottom row does not shift.
         */
        fun hideMessageChatBox() {
            KeyboardUtil.hide(this@CallActivity, viewBinding?.etMessageInput)
            runOnUiThread {
                viewBinding?.llMessageBox?.invisible()
                viewBinding?.llBtnBottom?.visible()
            }

        }

        /**
         * Requests focus before showing the keyboard so the keyboard attaches to the message
         * input.
         */
        fun showMessageChatBox() {
            val activity = this@CallActivity
            runOnUiThread {
                viewBinding?.llMessageBox?.visible()
                viewBinding?.llBtnBottom?.invisible()
                viewBinding?.etMessageInput?.requestFocus()
                KeyboardUtil.show(activity, viewBinding?.etMessageInput)
            }
        }

        /**
         * 已经like，隐藏点赞图标
         */
        fun hanldeLikeState(isLike: Boolean) {
            callingHolder?.viewBinding?.likeImg?.visibility = if (isLike) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Slides the sent-like banner in from 300px left and 400px below to its laid-out position,
         * then shakes the Lottie image when the slide ends. Being lazy, one animator is built and
         * restarted on each like.
         */
        val sendLikeAnim by lazy {
            ObjectAnimator.ofPropertyValuesHolder(viewBinding?.sendLikeLayout,
                PropertyValuesHolder.ofFloat("translationX",-300f,0f),
                PropertyValuesHolder.ofFloat("translationY",400f,0f)
            ).apply {
                addListener(object : Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        viewBinding?.sendLikeLottieImg?.startAnimation(AnimationUtils.loadAnimation(this@CallActivity,R.anim.anim_shake))
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                })
            }
        }

        /**
         * Same slide as the sent-like banner but from 100px below, shaking the received-like text
         * when it ends.
         */
        val receiveLikeAnim by lazy {
            ObjectAnimator.ofPropertyValuesHolder(viewBinding?.receiveLikeLayout,
                PropertyValuesHolder.ofFloat("translationX",-300f,0f),
                PropertyValuesHolder.ofFloat("translationY",100f,0f)
            ).apply {
                addListener(object : Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        viewBinding?.receiveLikeTv?.startAnimation(AnimationUtils.loadAnimation(this@CallActivity,R.anim.anim_shake))
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                })
            }
        }

        /**
         * Slides the program banner in from 300px left and 300px below; it has no end listener.
         */
        val sendProgramAnim by lazy {
            ObjectAnimator.ofPropertyValuesHolder(viewBinding?.cslProgramLayout,
                PropertyValuesHolder.ofFloat("translationX",-300f,0f),
                PropertyValuesHolder.ofFloat("translationY",300f,0f)
            )
        }

        /**
         * Timeline: the banner appears and slides in over 300ms, starts a 300ms fade at 3500ms,
         * and hideLikeAnim hides it and restores full alpha at about 3900ms, so the next like
         * starts opaque.
         */
        fun sendLikeAnim() {

            viewBinding?.sendLikeLayout?.visibility = View.VISIBLE
            viewBinding?.sendLikeLottieTv?.text = getString(R.string.send_you_like)
            sendLikeAnim.apply {
                duration = 300
                repeatCount = 0
                interpolator = LinearInterpolator()
                start()
            }

            viewBinding?.sendLikeLayout?.postDelayed({
                viewBinding?.sendLikeLayout?.animate()?.run {
                    duration = 300
                    alpha(0f)
                }
                hideLikeAnim(viewBinding?.sendLikeLayout)
            }, 3500)
        }

        /**
         * Same timeline as sendLikeAnim, applied to the received-like banner.
         */
        fun receiveLikeAnim() {
            viewBinding?.receiveLikeLayout?.visibility = View.VISIBLE
            receiveLikeAnim.apply {
                duration = 300
                repeatCount = 0
                interpolator = LinearInterpolator()
                start()
            }

            viewBinding?.receiveLikeLayout?.postDelayed({
                viewBinding?.receiveLikeLayout?.animate()?.run {
                    duration = 300
                    alpha(0f)
                }
                hideLikeAnim(viewBinding?.receiveLikeLayout)
            }, 3500)
        }

        /**
         * Shared by the like, program and unlock banners. The 400ms delay outlasts their 300ms
         * fade or slide-out, so the view is hidden and reset only after that animation ends.
         */
        fun hideLikeAnim(lottie: View?) {
            lottie?.postDelayed({
                lottie.visibility = View.INVISIBLE
                lottie.alpha = 1f
            }, 400)
        }

        /**
         * Worked example with freeCallSeconds 60: second 45 keeps the free banner visible with 15
         * seconds left, formatted from 15000 ms. At second 61 the banner animates out once and is
         * hidden. Calls that are not free hide it, and the total call time label updates on every
         * tick.
         */
        fun hanlderDuration(second: Long, isFreeCall: Boolean, freeCallSeconds: Int) {

            // Read before any change so the show and hide branches act only on a transition, and
            // the out animation plays once.
            val visibility = this@CallActivity.callingHolder?.viewBinding?.freeTimeLayout?.visibility

            val isShow = isFreeCall && (second <= freeCallSeconds)
            if (!isShow && visibility == View.VISIBLE) {
                val anim = AnimationUtils.loadAnimation(this@CallActivity, R.anim.anim_out)
                viewBinding?.freeTimeLayout?.startAnimation(anim)
                viewBinding?.freeTimeLayout?.visibility = View.INVISIBLE
            }
            if (isShow && visibility != View.VISIBLE) {
                viewBinding?.freeTimeLayout?.visibility = View.VISIBLE
            }

            if (isShow) {
                // Remaining free time as a Long: freeCallSeconds minus the elapsed second.
                val left = second.let { freeCallSeconds.minus(it) }
                val leftTime = TimeUtil.getHmsTime(left * 1000)
                viewBinding?.tvLeftTime?.text = getString(R.string.video_time_remaining, leftTime)
            }

            val totalTime = TimeUtil.getHmsTime(second * 1000)
            viewBinding?.callTimeTv?.text = totalTime
        }

        /**
         * Display time follows the gift's stay_time when above 3 seconds: 5 gives 5000 ms, while 2
         * or a missing dynamic block gives 3000 ms. The SendGiftBean uses the local user's uid and
         * is queued on the gift layout with the count.
         */
        fun executeGiftAnim(count: Int, giftsBean: GiftsBean?) {

            val duration = giftsBean?.dynamic?.let {
                if (it.stay_time > 3) {
                    (it.stay_time * 1000).toLong()
                } else {
                    (3 * 1000).toLong()
                }
            } ?: (3 * 1000).toLong()
            giftsBean?.let { gift ->
                val userId = UserManager.instance().uid.toInt()
                val sendGiftBean = SendGiftBean(userId, gift.id, gift.name, gift.mid_pic, duration)
                sendGiftBean.theSendGiftSize = count
                viewBinding?.giftLayout?.put(sendGiftBean)
            }
        }

        /**
         * Fills the program banner with the program name, price, local avatar and local name,
         * slides it in, and after 3500ms fades it and resets it through hideLikeAnim.
         */
        fun executeProgramAnim(cusMsg: ProgramMessage) {
            viewBinding?.apply {
                val activity = this@CallActivity
                cslProgramLayout.visible()
                tvProgramName.text = cusMsg.programName
                tvProdramDiamonds.text = cusMsg.programPrice.toString()
                sendProgramAnim.apply {
                    duration = 300
                    repeatCount = 0
                    interpolator = LinearInterpolator()
                    start()
                }

                val uid = CommonCallManager.get().oppoSiteId
                val userData = CommonCallManager.get().getRemoteUserData(uid)
                val anchor = userData?.anchor

                val userAvatar = UserManager.instance().avatar
                ImageLoader.loadImg(activity,userAvatar,rivProgramUserAvatar,R.drawable.icon_default_avatar)
                tvProgramUserName.text = UserManager.instance().name

                cslProgramLayout.postDelayed({
                    cslProgramLayout.animate()?.run {
                        duration = 300
                        alpha(0f)
                    }
                    hideLikeAnim(cslProgramLayout)
                }, 3500)
            }
        }

        /**
         * The slide-in is posted so the layout has been measured, which gives a real width. The
         * banner is placed one width to the left, then slid to translationX 0; 200f is used only
         * when the view is missing. After 3500ms it slides back out and hideLikeAnim hides and
         * resets it.
         */
        fun executeUnlockProgramAnim(cusMsg: ProgramMessage) {
            viewBinding?.cslUnlockProLayout?.visible()
            viewBinding?.cslUnlockProLayout?.post {
                viewBinding?.tvProgramUnlockName?.text = cusMsg.programName
                viewBinding?.tvProgramUnlockTxt?.text = getString(R.string.str_available_tips)
                val width = viewBinding?.cslUnlockProLayout?.width?.toFloat() ?: 200f
                viewBinding?.cslUnlockProLayout?.let {
                    it.x = -width
                    it.animate().setDuration(300).translationX(0f)
                }
            }

            viewBinding?.cslUnlockProLayout?.postDelayed({
                val width = viewBinding?.cslUnlockProLayout?.width?.toFloat() ?: 200f
                viewBinding?.cslUnlockProLayout?.let {
                    it.animate().setDuration(300).translationX(-width)
                }
                hideLikeAnim(viewBinding?.cslUnlockProLayout)
            }, 3500)
        }

        /**
         * Dispatches on the custom payload type. Gifts are parsed again into a GiftsBean for the
         * animation, toasts are shown, and likes animate only when sent by someone else. Text and
         * program messages are appended to the chat; any other type is ignored.
         */
        fun handleMsg(message: IMMessage?) {
            val customMessage = message ?: return
            when (val cusMsg = customMessage.getMessage()) {
                is GiftSendMessage -> {
                    val giftsBean = GsonUtils.parseJson(cusMsg.toJson(), GiftsBean::class.java)
                    if (giftsBean != null) {
                        executeGiftAnim(cusMsg.count, giftsBean)
                    }
                }
                is ToastMessage -> {
                    CommonToast.makeText().show(cusMsg.message_content)
                }
                is LikeMessage -> {
                    val senderId = customMessage.sender_id
                    //只处理对端发送的点赞消息
                    if (!senderId.equals(UserManager.instance().uid)) {
                        receiveLikeAnim()
                    }
                }
                is TextMessage -> {
                    chatAdapter.add(customMessage)
                    // itemCount - 1 is the message just added, so the list scrolls to the newest
                    // entry.
                    viewBinding?.chatRecyclerView?.smoothScrollToPosition(chatAdapter.itemCount - 1)
                }

                is ProgramMessage -> {
                    chatAdapter.add(customMessage)
                    viewBinding?.chatRecyclerView?.smoothScrollToPosition(chatAdapter.itemCount - 1)
                }
            }
        }

        /**
         * Configures the shared builder for one-shot playback of the URL with a FakeVideoCallBack,
         * binds it to the player, starts playback and then sets the global render and show types.
         */
        fun playVideo(url: String?, hasVoice: Boolean) {
            viewBinding?.videoPlayer?.tag = 0
            gsyVideoOptionBuilder.setUrl(url)
                .setLooping(false)
                .setVideoAllCallBack(FakeVideoCallBack(hasVoice, this@CallingHolder, this@CallActivity))
                .build(viewBinding?.videoPlayer)

            viewBinding?.videoPlayer?.startPlayLogic()
            GSYVideoType.setRenderType(2)
            GSYVideoType.setShowType(4)
        }

        /**
         * Turns on the global mute, applies a BarrelBlurEffect(20) to the player and opens the VIP
         * charge dialog, with BlurredVideoStoreCallback reporting back to this activity.
         */
        fun blurredVideo(source: String?, anchorBean: AnchorBean?) {

            hideMessageChatBox()
            GSYVideoManager.instance().isNeedMute = true
            viewBinding?.videoPlayer?.setEffectFilter(BarrelBlurEffect(20))
            StoreServiceProvider.showVipChargeDialog(
                this@CallActivity,
                12,
                BlurredVideoStoreCallback(this@CallActivity)
            )
        }

        /**
         * Resets the global play manager to IjkPlayerManager, releases the player and removes both
         * video containers' views. It also destroys the gift layer and stops the chat dismiss task
         * started in init.
         */
        fun release() {
            PlayerFactory.setPlayManager(IjkPlayerManager::class.java);
            viewBinding?.videoPlayer?.release()
            viewBinding?.flRemoteView?.removeAllViews()
            viewBinding?.localViewLayout?.removeAllViews()
            viewBinding?.giftLayout?.onDestroy()
            chatAdapter.stopDismissMessageTask();
        }
    }

    /**
     * Writes the entry point and current anchor id into the shared payEventValue before a flow
     * that can lead to payment opens.
     */
    private fun setPaySource(source: String) {
        payEventValue = payEventValue.apply {
            order_source = source
            anchor_id = CommonCallManager.get().oppoSiteId.toString()
        }
    }

    /**
     * Disposes every countdown and empties the map; after that, or when the map was never created,
     * another call does nothing.
     */
    private fun cancelTimer() {
        countDownMap?.apply {
            for (index in 0 until size()) {
                val key = keyAt(index)
                valueAt(index).dispose()
            }
            clear()
        }
    }

}
