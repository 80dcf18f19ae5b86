/*
 * Runs a one-to-one chat screen for the peer whose id arrives in the "peerId" intent extra,
 * showing messages in a vlayout RecyclerView and passing most user actions to ChattingPresenter.
 * The presenter answers through the IChatView callbacks here, which fill the list, load the peer's
 * profile, lock or unlock the input area and open store, gift and ad dialogs. The anchorBean,
 * profile and isLiked fields are set only by onRemoteUserInfo and are later read by the pay-source
 * tracking, the intimacy dialog and video playback. initView wires the listeners, then initData
 * and onNewIntent both run loadData to reset the screen and set presenter.peer. createObserver
 * turns the presenter's ad LiveData into interstitial ads or a finish.
 */
package com.cb.bakimkit.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.advert.AdvertFactory
import com.cb.bakimkit.R
import com.cb.bakimkit.adapter.ChatTextHeaderAdapter
import com.cb.bakimkit.adapter.ChattingAdapter
import com.cb.bakimkit.databinding.ActivityChattingBinding
import com.cb.bakimkit.databinding.LayoutChattingBarBinding
import com.cb.bakimkit.databinding.LayoutChattingBottomBinding
import com.cb.bakimkit.dialog.IntimacyExplainDialog
import com.cb.bakimkit.dialog.MessageEarnDialog
import com.cb.bakimkit.dialog.MoreChatDialog
import com.cb.bakimkit.dialog.NonPayingUserDialog
import com.cb.base.BaseActivity
import com.cb.base.DataReportUtil
import com.cb.im.presenter.ChattingPresenter
import com.cb.im.view.IChatView
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.router.service.store.IStoreCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.widget.audio.AudioRecordView
import com.library.common.LocalAlbumManager
import com.library.common.ext.getValueByDefault
import com.library.common.ext.gone
import com.library.common.ext.setThrottleListener
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.rx.RxSchedulers
import com.library.common.user.ConfigCenter
import com.library.common.user.UserManager
import com.library.common.utils.DoubleClickUtil
import com.library.common.utils.KeyboardUtil
import com.library.common.utils.TimeUtil
import com.library.common.view.CommonToast
import com.luck.picture.lib.config.PictureMimeType
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProfileBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import com.ui.view.dialog.SuperLikeDialogBak
import com.vanniktech.emoji.EmojiPopup

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/im/chat/activity")
class ChattingActivity : BaseActivity<ChattingPresenter?, IChatView?>(), IChatView {


    /**
     * The three bindings are set once in initViewBinding and stay null if no view was given, which
     * is why every access below goes through a safe call.
     */
    private var viewBinding: ActivityChattingBinding? = null
    private var titleBinding: LayoutChattingBarBinding? = null
    private var bottomBinding: LayoutChattingBottomBinding? = null
    /**
     * Built in initView; for role 4 it holds a ChatTextHeaderAdapter ahead of chattingAdapter,
     * otherwise chattingAdapter alone.
     */
    private var delegateAdapter: DelegateAdapter? = null
    private var chattingAdapter: ChattingAdapter? = null

    /**
     * Subscription of the repeating program-button animation started by showBubbleDelay; onDestroy
     * disposes it.
     */
    private var disposed: Disposable? = null
    /**
     * Peer profile from the latest onRemoteUserInfo and null until then, so setPaySource skips the
     * anchor fields, goPlayVideo leaves entries unstamped and the avatar click does nothing before
     * that callback. internal, so other classes in the module can read it.
     */
    internal var anchorBean: AnchorBean? = null
    /**
     * Tips handed to MessageEarnDialog; while this is null or empty, showMsgFreeDialog returns
     * without showing anything.
     */
    private var freeMsgTipsList: List<String>? = null

    /**
     * True only when the peer info reports checkLike == 1; goPlayVideo copies it onto every video
     * entry.
     */
    private var isLiked = false
    /**
     * Source of the like count that goPlayVideo writes into each video entry, with 0 when this is
     * null.
     */
    private var profile: ProfileBean? = null


    /**
     * Handle of the free-message countdown; loadData disposes it when the peer changes, and
     * startFreeMsgCountDown disposes it before replacing it, so at most one countdown stays
     * subscribed.
     */
    private var freeCountDownDisposable: Disposable? = null

    /**
     * Last code received by onLockClick; the unlock button hands it back to
     * presenter.parseErrorCode.
     */
    private var errorCode = ""

    override fun getLayoutResId(): Int = R.layout.activity_chatting


    /**
     * All three bindings bind against the same inflated root, so the title-bar and bottom-bar
     * bindings look up their views inside the activity layout rather than in separate inflations.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityChattingBinding.bind(it) }
        titleBinding = viewBinding?.root?.let { viewBinding?.let { it1 -> LayoutChattingBarBinding.bind(it1.root) } }
        bottomBinding = viewBinding?.root?.let { LayoutChattingBottomBinding.bind(it) }
    }

    /**
     * Built in initView from the chat root and the message input; any use before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emojiPopup: EmojiPopup

    /**
     * Passed to the voice recorder view as its dialog manager, together with the
     * audio_record_layout resource.
     */
    private var audioDialogManagerImp: AudioDialogManagerImp? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Flag read by BaseActivity; the sticky BroadcastDataList handler below relies on EventBus
        // delivery to this activity.
        isNeedEventBus = true
        // Runs ARouter injection for this @Route target before any view wiring.
        RouteHelper.inject(this)
        audioDialogManagerImp = AudioDialogManagerImp(this)
        //Vlayout
        val virtualLayoutManager = VirtualLayoutManager(this)
        //回收缓存数
        virtualLayoutManager.setRecycleOffset(300)
        viewBinding?.recyclerView?.layoutManager = virtualLayoutManager
        //setAdapter
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        chattingAdapter = ChattingAdapter(this)
        // For role 4 the header adapter comes first, so position 0 of the DelegateAdapter is the
        // header row and not the oldest message; scrollToBottom still lands on the last message
        // because it counts all rows.
        if (UserManager.instance().role == 4){
            val chatTextHeaderAdapter = ChatTextHeaderAdapter(this)
            delegateAdapter?.addAdapters(arrayListOf(chatTextHeaderAdapter, chattingAdapter!!).toList())
        }else{
            delegateAdapter?.addAdapters(arrayListOf(chattingAdapter!!).toList())
        }
        viewBinding?.recyclerView?.adapter = delegateAdapter
        // The popup is attached to the chat root and types into etMessageInput; the non-null
        // assertion throws here if the bottom bar binding is missing.
        emojiPopup = EmojiPopup.Builder.fromRootView(viewBinding?.chatRootView).build(bottomBinding?.etMessageInput!!)


        //声音波动监听
        bottomBinding?.llMessageRecorder?.setDialogManager(audioDialogManagerImp, R.layout.audio_record_layout)



        // Replays the code stored by onLockClick so the presenter can choose the unlock path for
        // it.
        viewBinding?.tvUnlock?.setOnClickListener {
            Log.i("TAG", "$errorCode")
            presenter?.parseErrorCode(errorCode)

        }


        // Pull-to-refresh loads older history: the first item of the chat adapter's own list is
        // the oldest loaded message and serves as the anchor, and an empty list passes null. The
        // result arrives in onMessageList with isRefresh false and is prepended.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            var item: IMMessage? = null
            chattingAdapter?.let {
                if (it.itemCount > 0) {
                    item = it.list[0] as IMMessage
                }
            }
            presenter?.loadMoreIMMessageList(item)
        }

        titleBinding?.btnMore?.setOnClickListener {
            showMoreDialog()
        }

        // Back does not finish directly: getAdShow(0) asks the presenter, whose isShowAdLiveData
        // answer either shows the type-0 ad or finishes (see createObserver).
        titleBinding?.btnBack?.setOnClickListener {
            presenter?.getAdShow(0)
        }

        // Opens the peer's home page only once onRemoteUserInfo has filled anchorBean; earlier
        // taps are ignored.
        titleBinding?.userAvatarImg?.setOnClickListener {
            anchorBean?.let {
                RouteHelper.startAnchorHomeActivity(it.id, "chat", true)
            }
        }

        // The second avatar opens notice settings only when the peer is not the configured
        // official account.
        titleBinding?.userAvatarImg1?.setOnClickListener {
            requireOfficialAccount(isNotOfficial = {
                RouteHelper.startAppNoticeSettingActivity();
            })
        }

        // The intimacy value view, its text and the heart view all open the same explanation
        // dialog.
        titleBinding?.intimateValueView?.setOnClickListener {
            showIntimacyExplainDialog()
        }

        titleBinding?.intimateValueTv?.setOnClickListener {
            showIntimacyExplainDialog()
        }

        titleBinding?.heartCurveView?.setOnClickListener {
            showIntimacyExplainDialog()
        }

        // Callbacks raised from message rows: failed messages are resent through the presenter,
        // and the gift and intimacy actions reuse the same dialogs as the bottom bar.
        chattingAdapter?.setResendListener(object : ChattingAdapter.ChatAdapterListener {
            override fun onResend(message: IMMessage) {
                presenter?.resendMessage(message)
            }

            override fun showGiftDialog() {
                loadGiftList()
            }

            override fun showIntimacyDialog() {
                showIntimacyExplainDialog()
            }


        })

        //添加好友
        chattingAdapter?.onAddFriendAction = {
            presenter?.addFriends()
            Analytics.track("im_msg_page_add_friends", mutableMapOf<String, Any>(
                "anchor_id" to presenter?.peer.toString()
            ))
            setPaySource("im_msg_page_add_friends", anchorBean)

        }

        // The callback argument is a product id; each first-charge product with that id opens the
        // payment screen. The pay source is recorded afterwards even when no product matched.
        chattingAdapter?.onOfficialPayActivityAction = {

            StoreServiceProvider.getFirstChargeProductList()?.forEach { p ->
                if (p.id == it) {
                    //跳转充值页面
                    RouteHelper.startPaymentActivity(p, 2, arrayListOf(), false, "official_pay_activity")
                }

            }
            setPaySource("recharge_activity", anchorBean)

        }

        // Translation goes through the presenter's ad check with type 2 rather than translating
        // here.
        chattingAdapter?.onTranslateAction = {
            presenter?.getAdShow(2)
        }

        // The recorder reports start and finish; a finish with a null path is dropped, and the
        // duration is truncated by toLong, so 3.9 seconds is sent as 3.
        bottomBinding?.llMessageRecorder?.setAudioFinishRecorderListener(object :
            AudioRecordView.AudioFinishRecorderListener {
            override fun onStartRecord() {
                Analytics.track("im_input_audio", mutableMapOf<String, Any>(
                    "anchor_id" to presenter?.peer.toString()
                ))
            }

            override fun onFinished(seconds: Float, filePath: String?) {
                filePath?.let {
                    presenter?.sendAudioMessage(it, seconds.toLong())
                }
            }

            override fun onChangeKeyBoard() {

            }

        })

        // When vip_status is true the card is ordered at once, keyed by a context id that joins
        // message_id and the story id of the message type: message_id "m1" with story_id "s9"
        // gives "m1_s9", and a type outside the five listed gives "m1_". Otherwise getUnlockVideos
        // runs and its result returns in onUnlockVideoList.
        chattingAdapter?.onBlurMsgClickAction = { vip_status, cardType, cost_type, zid, data ->
            if (vip_status) {
                // Passing data also makes setPaySource log the blur-message click and copy its
                // story fields into the pay event.
                setPaySource("strategy_message", anchorBean, data)
                val storyId = when (data.message) {
                    is BlurTextMessage -> (data.message as BlurTextMessage).story_id
                    is BlurImageMessage -> (data.message as BlurImageMessage).story_id
                    is BlurVideoMessage -> (data.message as BlurVideoMessage).story_id
                    is AnchorContactMessage -> (data.message as AnchorContactMessage).story_id
                    is CallVideoMessage -> (data.message as CallVideoMessage).story_id
                    else -> ""
                }
                val contextId = data.message_id + "_" + storyId
                presenter?.cardOder(
                    presenter?.peer,
                    contextId,
                    zid,
                    cardType,
                    cost_type?.toString(),
                    data
                )
            } else {
                presenter?.getUnlockVideos(cardType, data)
            }
        }

        chattingAdapter?.onCallAction = {
            goVideoCallActivity()
        }
        // A smaller bottom edge means the list was squeezed from below, as when the soft keyboard
        // opens, so the view jumps back to the last message.
        viewBinding?.recyclerView?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (v.id == R.id.recyclerView) {
                if (bottom < oldBottom) {
                    scrollToBottom()
                }
            }
        }

        // A touch on the list first closes the voice recorder, else the emoji popup, and consumes
        // that touch; only when neither is open does it hide the keyboard and return false so the
        // list still scrolls.
        viewBinding?.recyclerView?.setOnTouchListener { v, event ->
            if (bottomBinding?.llMessageRecorder != null && bottomBinding?.llMessageRecorder?.visibility == View.VISIBLE) {
                bottomBinding?.llMessageRecorder?.visibility = View.GONE
                bottomBinding?.ivAudioImg?.setImageResource(R.drawable.icon_chat_voice_normal)
                return@setOnTouchListener true
            }
            if (emojiPopup.isShowing) {
                emojiPopup.dismiss()
                return@setOnTouchListener true
            }
            KeyboardUtil.hideForce(this)
            return@setOnTouchListener false
        }

        bottomBinding?.etMessageInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Trimming every char up to the space character means whitespace-only text leaves the
            // send button unselected.
            override fun afterTextChanged(s: Editable) {
                val isEmpty = s.toString().trim { it <= ' ' }.isEmpty()
                bottomBinding?.ivSend?.isSelected = !isEmpty
            }
        })

        // Throttled to one call per 1000 ms so repeated taps cannot start several calls; the
        // top-bar button and the bottom-bar button below share this path.
        viewBinding?.ivVideoCall?.setThrottleListener(1000L) {
            hideMessageRecorder()
            KeyboardUtil.hideForce(this)
            setPaySource("message_call", anchorBean)

            goVideoCallActivity()
        }
        // The recorder is hidden first so the emoji popup and the recorder panel never show
        // together.
        bottomBinding?.rlMessageEmoji?.setOnClickListener {
            hideMessageRecorder();
            emojiPopup.toggle()

            Analytics.track("im_emoji", mutableMapOf<String, Any>(
                "anchor_id" to presenter?.peer.toString()
            ))
        }

        // The permission check opens the picker directly or after a grant; the chosen file comes
        // back through onActivityResult.
        bottomBinding?.rlMessageImg?.setOnClickListener {
            hideMessageRecorder();
            KeyboardUtil.hideForce(this)
            checkCameraStoragePermission()

            Analytics.track("im_album", mutableMapOf<String, Any>(
                "anchor_id" to presenter?.peer.toString()
            ))
        }


        // Toggles the recorder: if it is showing it is hidden, otherwise the audio permission
        // check shows it once granted.
        bottomBinding?.ivAudioImg?.setOnClickListener {
            KeyboardUtil.hideForce(this)
            if (bottomBinding?.llMessageRecorder != null && bottomBinding?.llMessageRecorder?.visibility == View.VISIBLE) {
                hideMessageRecorder()
            } else {
                checkAudioStoragePermission()
            }

            Analytics.track("im_audio_drawer", mutableMapOf<String, Any>(
                "anchor_id" to presenter?.peer.toString()
            ))

        }

        bottomBinding?.rlMessageVideo?.setThrottleListener(1000L) {
            hideMessageRecorder();
            KeyboardUtil.hideForce(this)
            setPaySource("message_call", anchorBean)
            goVideoCallActivity()
        }

        // A successful purchase in the program dialog is turned into a program message by the
        // callback in showProgramListDialog.
        bottomBinding?.rlMessageProgram?.setOnClickListener {
            showProgramListDialog()
            setPaySource("im_order_programme", anchorBean)
            Analytics.track("click_program_list_message", mutableMapOf<String, Any>(
                "anchor_id" to presenter?.peer.toString()
            ))



        }

        // Opens the gift dialog; a chosen gift goes out through presenter.sendGiftMessageToServer
        // inside loadGiftList.
        bottomBinding?.rlMessageGift?.setOnClickListener {
            KeyboardUtil.hideForce(this)
            loadGiftList()
            DataReportUtil.onGiftBoxClick("chat")

            Analytics.track("im_gift_drawer", mutableMapOf<String, Any>(
                "anchor_id" to presenter?.peer.toString()
            ))
        }

        // DoubleClickUtil drops rapid repeat taps. The content check rejects only null or empty
        // text, so whitespace-only input is still sent even though the button shows unselected.
        bottomBinding?.ivSend?.setOnClickListener {

            val content = bottomBinding?.etMessageInput?.text?.toString()

            if (DoubleClickUtil.isDoubleClick() || content.isNullOrEmpty() == true) {
                return@setOnClickListener;
            }

            if (content != null && content.isNotEmpty()) {
                KeyboardUtil.hideForce(this)
                presenter?.sendTextMessage(content)
                // Clearing the field also fires afterTextChanged, which unselects the send button.
                bottomBinding?.etMessageInput?.text?.clear()

                setPaySource("send_msg", anchorBean)

                Analytics.track("im_send", mutableMapOf<String, Any>(
                    "anchor_id" to presenter?.peer.toString()
                ))
            }


        }

        // Focus is forced before showing the keyboard, and the recorder and emoji popup are closed
        // so only one input panel is open.
        bottomBinding?.etMessageInput?.setOnClickListener {
            bottomBinding?.etMessageInput?.isFocusable = true
            bottomBinding?.etMessageInput?.isFocusableInTouchMode = true
            bottomBinding?.etMessageInput?.requestFocus()

            bottomBinding?.etMessageInput?.requestFocusFromTouch()

            hideMessageRecorder();
            if (emojiPopup.isShowing) {
                emojiPopup.dismiss()
            }
            // The non-null assertion throws if the bottom bar binding is missing.
            KeyboardUtil.show(this, bottomBinding!!.etMessageInput)

            Analytics.track("im_input_box", mutableMapOf<String, Any>(
                "anchor_id" to presenter?.peer.toString()
            ))
        }

        // Opens the free-message tips, which do nothing while freeMsgTipsList is empty.
        viewBinding?.rlFreeMsg?.setOnClickListener {
            showMsgFreeDialog()
        }

        // Starts the repeating program-button animation as the last step of view setup.
        showBubbleDelay()

    }

    /**
     * Bounces the finger image down 30 px after a 1000 ms delay; repeatCount 2 plays the 400 ms
     * drop three times, so the image stays visible about 2200 ms before the end listener hides it.
     * Each call builds a new animator on the same view.
     */
    private fun showFingerAnim() {
        viewBinding?.ivLittleFinger?.visible()
        val translationY =
            ObjectAnimator.ofFloat(viewBinding?.ivLittleFinger, "translationY", 0f, 30f)
        translationY.repeatCount = 2;
        translationY.interpolator = AccelerateDecelerateInterpolator();
        translationY.duration = 400L
        translationY.startDelay = 1000L
        translationY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewBinding?.ivLittleFinger?.gone()
            }
        })
        translationY.start()
    }

    /**
     * Opens the program list for the current peer; a successful purchase sends a program message
     * to that anchor, and a failure shows the error text as a toast.
     */
    private fun showProgramListDialog() {
        ProgramProvider.showProgramDialog(this,
            presenter?.peer,
            null,
            true,
            object : ProgramBuyResultCallback {
                override fun onBuySuccess(anchorId: String, program: ProgramList) {
                    presenter?.sendProgramMessage(anchorId, program)
                }

                override fun onBuyFailure(error: String?) {
                    CommonToast.makeText().show(error)
                }
            })
    }

    /**
     * Compares the configured official account with the peer id, ignoring case, and runs exactly
     * one of the two optional callbacks; a null peer is compared as the string "null".
     */
    private fun requireOfficialAccount(isOfficial: (() -> Unit)? = null, isNotOfficial: (() -> Unit)? = null) {
        val officeAccount = ConfigCenter.get().getOfficeAccount()
        //官方账号
        if (officeAccount.equals(presenter?.peer.toString(), true)) {
            isOfficial?.invoke()
        } else {
            isNotOfficial?.invoke()
        }
    }

    /**
     * Observable.interval waits a full period before the first tick, so the program button first
     * plays 15 s after setup and then every 15 s, on the main thread, until onDestroy disposes it.
     */
    private fun showBubbleDelay() {

        //开始周期性任务
        disposed =
            Observable.interval(15, TimeUnit.SECONDS).compose(RxSchedulers.mainThread()).subscribe {
                bottomBinding?.rlMessageProgram?.repeatCount = 2
                bottomBinding?.rlMessageProgram?.playAnimation()
            }
    }

    /**
     * loadData must run before the observers so presenter.peer is already set when any ad LiveData
     * answer arrives; gifts sent from message rows always use a count of 1.
     */
    override fun initData() {

        loadData(intent)

        chattingAdapter?.onSendGift = { giftsBean ->
            presenter?.sendGiftMessageToServer(1, giftsBean)
        }
        createObserver()
    }

    /**
     * Ties each presenter ad LiveData to showAd: the first maps true to type 0 and false to
     * finish, while the other three act only on true, with types 1, 2 and 3.
     */
    private fun createObserver() {
        presenter?.apply {
            isShowAdLiveData.observe(this@ChattingActivity) {
                if (it) {
                    showAd(0)
                } else {
                    finish()
                }
            }
            isIntimacyShowAd.observe(this@ChattingActivity) {
                if (it) {
                    showAd(1)
                }
            }

            isPayDialogShowAd.observe(this@ChattingActivity) {
                if (it) {
                    showAd(2)
                }
            }

            isTranslateShowAd.observe(this@ChattingActivity) {
                if (it) {
                    showAd(3)
                }
            }
        }
    }

    override fun createPresenter(): ChattingPresenter? {
        return initPresenter(ChattingPresenter::class.java)
    }

    /**
     * A reused activity receives the new peer here and goes through the same reset as initData,
     * clearing the old conversation's list and UI.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData(intent)
    }

    /**
     * For peers other than the official account the VIP limit is checked again on every resume, so
     * changes made in store screens take effect on return.
     */
    override fun onResume() {
        super.onResume()
        val peerId = presenter?.peer
        requireOfficialAccount(isNotOfficial = {
            presenter?.vipLimitCheck()
        })

        Analytics.track("im_msg_page", mutableMapOf<String, Any>(
            "anchor_id" to peerId.toString()
        ))

        //如果是进入官方账号页面
        if (ConfigCenter.get().getOfficeAccount().equals(peerId.toString(), true)) {
            Analytics.track("officia_msg_page")
        }
    }


    /**
     * The keyboard is hidden on leaving, and stayDuration from the base class is logged for the
     * page.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideForce(this)

        Analytics.track("left_im_msg_page", mutableMapOf<String, Any>(
            "stay_duration" to stayDuration
        ))
    }


    /**
     * The recorder's listener is cleared on every finish path, including ad callbacks, closeUI and
     * the conversation actions.
     */
    override fun finish() {
        super.finish()
        bottomBinding?.llMessageRecorder?.clearListener()
    }


    /**
     * Only the audio request is handled here; the camera request is handled by
     * onPermissionsGranted and by the direct call in checkCameraStoragePermission.
     */
    override fun onAllPermissionsGranted(requestCode: Int) {
        if (requestCode == PERMISSION_AUDIO_STORAGE_CODE) {
            showAudioRecorder()
        }
    }

    /**
     * EasyPermissions reports the granted subset here, so each branch first checks that all of its
     * requested permissions are held.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == PERMISSION_STORAGE_CAMERA_CODE && EasyPermissions.hasPermissions(this, *cameraPermission)) {
            showPicSelectDialog()
        } else if (requestCode == PERMISSION_AUDIO_STORAGE_CODE && EasyPermissions.hasPermissions(this, *audioPermission)) {
            showAudioRecorder()
        }
    }


    /**
     * Only results with RESULT_OK and request code 188 are read, and only the first picked item is
     * used. Images send compressPath when it is not null, otherwise realPath; videos always send
     * realPath. The pay source is recorded once if either send ran.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择图片最终返回结果
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                val localMedia = LocalAlbumManager.paresData(requestCode, resultCode, data)
                if (localMedia != null && localMedia.isNotEmpty()) {
                    val choiceBean = localMedia[0]
                    val isImage = PictureMimeType.isHasImage(choiceBean.mimeType)
                    val isVideo = PictureMimeType.isHasVideo(choiceBean.mimeType)
                    if (isImage) {
                        presenter?.sendImageMessage(choiceBean.compressPath ?: choiceBean.realPath)
                    }
                    if (isVideo) {
                        presenter?.sendVideoMessage(choiceBean.realPath)
                    }
                    if (isVideo || isImage) {
                        setPaySource("send_msg", anchorBean)
                    }
                }
            }
        }
    }

    /**
     * Null info is ignored, keeping the previous peer data. The peer avatar goes into both title
     * avatars and the user's own avatar into the third, each with the default avatar drawable as
     * fallback.
     */
    override fun onRemoteUserInfo(info: AnchorData?) {
        if (info == null) {
            return
        }
        anchorBean = info.anchor
        isLiked = info.checkLike == 1
        profile = info.profile
        ImageLoader.loadImg(
            this,
            info.anchor?.avatar,
            titleBinding?.userAvatarImg,
            R.drawable.icon_default_avatar
        )
        ImageLoader.loadImg(
            this,
            info.anchor?.avatar,
            titleBinding?.userAvatarImg1,
            R.drawable.icon_default_avatar
        )
        ImageLoader.loadImg(
            this,
            UserManager.instance().avatar,
            titleBinding?.selfAvatarImg,
            R.drawable.icon_default_avatar
        )


        // An anchor with is_free equal to 1 gets the free video-call icon on both call buttons;
        // any other value restores the paid icon that loadData also sets.
        if (info.anchor!!.is_free == 1) {
            var mAnimation = TranslateAnimation(0f, 5f, 0f, 0f)
            mAnimation.interpolator = CycleInterpolator(5f)
            mAnimation.duration = 1000

            viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_free_videocall);
            bottomBinding?.rlMessageVideo?.setImageResource(R.drawable.icon_chat_free_videocall);
        } else {
            viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.img_msg_video);
            bottomBinding?.rlMessageVideo?.setImageResource(R.drawable.img_msg_video);

        }

        // Codes 3, 2 and 1 pick the online, busy and offline dot drawables for both status images;
        // any other value leaves the previous icon in place.
        when (info.anchor!!.online) {
            3 -> {
                titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_online);
                titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_online);
            }
            2 -> {
                titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_busy);
                titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_busy);
            }

            1 -> {
                titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_offline);
                titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_offline);

            }

        }

        //亲密度
        if (info.anchor!!.intimate_value >= info.anchor!!.max_show_intimate_value) {
            // centerInfoLayout shows once intimate_value reaches max_show_intimate_value, and
            // centerInfoLayout2 below that; loadData hides both until this callback runs.
            titleBinding?.centerInfoLayout?.visibility = View.VISIBLE;
            titleBinding?.centerInfoLayout2?.visibility = View.GONE;
        } else {
            titleBinding?.centerInfoLayout?.visibility = View.GONE;
            titleBinding?.centerInfoLayout2?.visibility = View.VISIBLE;

        }

        titleBinding?.intimateValueTv?.text =
            info.anchor!!.intimate_value.toString() + "°C"


        // Map the intimacy value onto a fraction of the heart animation
        val value = info.anchor!!.intimate_value as Int
        // Picks how far into the heart animation to stop: a value of 120 falls in 51..300 and
        // gives 0.5, so with a maxFrame of 200 the heart rests on frame 100. Negative values and
        // values above 1800 both reach else and get 1.0.
        val frameRatio = when {
            value in 0..50 -> 0.25f
            value in 51..300 -> 0.5f
            value in 301..1800 -> 0.75f
            else -> 1.0f
        }

        titleBinding?.intimateValueView?.let {
            it.frame = (it.maxFrame * frameRatio).toInt()
        }

    }

    /**
     * Only a null account hides the free-message banner; a non-null account leaves the banner as
     * it was.
     */
    override fun onMyAccountInfo(accountData: AccountData?) {
        if (accountData == null) {
            viewBinding?.rlFreeMsg?.visibility = View.GONE
        }
    }

    /**
     * The store dialogs below follow one pattern: closing reports a fixed code through
     * checkShowPayAd so the presenter can decide on an ad, and goCharge does nothing here.
     */
    override fun showVipChargeDialog() {
        StoreServiceProvider.showVipChargeDialog(
            this,
            1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8001")
                }

                override fun goCharge(product: Product) {}
            })
    }

    override fun showCoinChargeDialog() {
        StoreServiceProvider.showCoinChargeDialog(
            this,
            1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8101")

                }

                override fun goCharge(product: Product) {

                }
            })
    }

    /**
     * Confirming opens the coin charge dialog with no callback, so closing that dialog triggers no
     * ad check.
     */
    override fun showNonPayUserDialog() {
        val diamondRechargeDialog = NonPayingUserDialog()
        diamondRechargeDialog.setConfirm {
            StoreServiceProvider.showCoinChargeDialog(
                this,
                1,
                null
            )
        }
        diamondRechargeDialog.showDialog(this, null)
    }

    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(
            this,
            1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8301")
                }

                override fun goCharge(product: Product) {}
            })
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(
            this,
            1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8002")
                }

                override fun goCharge(product: Product) {}
            })
    }

    /**
     * The boolean selects between the two insufficient-balance variants; showAdCard below passes
     * true.
     */
    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, false, null)
    }

    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, true, null)
    }


    override fun showPayInsufficientDialog(code: String) {
        StoreServiceProvider.showPayInsufficientDialog(this, code)
    }

    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(
            this, 1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8401")

                }

                override fun goCharge(product: Product) {

                }
            })
    }


    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(
            this, 1,
            object : IStoreCallback {
                override fun closeDialog() {
                    checkShowPayAd("8402")
                }

                override fun goCharge(product: Product) {

                }
            })
    }

    /**
     * Asks the presenter for an ad check of type 3 with the closing dialog's code; any ad follows
     * through the presenter's LiveData in createObserver.
     */
    private fun checkShowPayAd(code: String) {
        presenter?.getAdShow(3, code)
    }


    override fun viewAdVipDialog() {

    }

    override fun viewAdCoinDialog() {

    }

    /**
     * Re-runs the presenter's VIP limit check.
     */
    override fun showVipLimit() {
        presenter?.vipLimitCheck()

    }

    /**
     * Undoes onLockClick: the refresh layout is anchored above bottom_layout again and the lock
     * bar is hidden. The old ABOVE rule is removed first so only one anchor remains.
     */
    override fun onUnlock() {
        val lp = viewBinding?.refreshLayout?.layoutParams as RelativeLayout.LayoutParams
        lp.removeRule(RelativeLayout.ABOVE)
        lp.addRule(RelativeLayout.ABOVE, R.id.bottom_layout)
        viewBinding?.refreshLayout?.layoutParams = lp
        viewBinding?.llLock?.gone()
    }

    /**
     * Shows the lock bar, keeps errorCode for the unlock button and anchors the refresh layout
     * above llLock so the list does not run under it.
     */
    override fun onLockClick(errorCode: String, msg: String) {

        viewBinding?.llLock?.visible()
        setPaySource("im_unlock_chat", anchorBean)
        val lp = viewBinding?.refreshLayout?.layoutParams as RelativeLayout.LayoutParams
        lp.removeRule(RelativeLayout.ABOVE)
        lp.addRule(RelativeLayout.ABOVE, R.id.llLock)
        viewBinding?.refreshLayout?.layoutParams = lp
        this.errorCode = errorCode
    }


    /**
     * A successful friend add opens the gift dialog straight away.
     */
    override fun onAddFriendSuccess() {
        //添加好友成功
        loadGiftList()
    }

    /**
     * A refresh clears the list and queues scrollToBottom, which runs 300 ms later and so after
     * addAllToFirst has inserted the page. Older pages from pull-to-refresh are prepended without
     * scrolling, keeping the user's place.
     */
    override fun onMessageList(isRefresh: Boolean, data: MutableList<IMMessage>?) {
        viewBinding?.refreshLayout?.finishRefresh()
        if (isRefresh) {
            chattingAdapter?.clear()
            scrollToBottom()
        }
        chattingAdapter?.addAllToFirst(data)
        checkShowAnim(data)
    }

    /**
     * Walks the page newest-first and plays the finger animation for each message of type 13 that
     * this user did not send and that checkIsSuperGift reports false; a null result from a missing
     * adapter skips it.
     */
    private fun checkShowAnim(data: MutableList<IMMessage>?) {
        data?.let {
            for (i in it.reversed()) {
                if (i.message_type == 13) {
                    val message = i.message as IntimateUpgradeMessage
                    var checkIsSuperGift = chattingAdapter?.checkIsSuperGift(message)
                    if (checkIsSuperGift != null && !checkIsSuperGift && !message.is_send)
                        showFingerAnim()
                }
            }
        }
    }

    /**
     * New messages are appended and scrolled into view; a type-13 message is also tracked and
     * plays the finger animation when it is not a super gift, without the is_send check that
     * checkShowAnim makes.
     */
    override fun onReceiveMessage(message: IMMessage) {
        chattingAdapter?.add(message)
        scrollToBottom()
        if (message.message_type == 13) {
            trackAskGiftEvent(message)
            var checkIsSuperGift = chattingAdapter?.checkIsSuperGift(message.message as IntimateUpgradeMessage)
            if (checkIsSuperGift != null && !checkIsSuperGift)
                showFingerAnim()
        }
    }

    /**
     * Logs an incoming gift request from a type-13 message, taking sender, gift id, name, count,
     * price and scene from the IntimateUpgradeMessage.
     */
    private fun trackAskGiftEvent(message: IMMessage) {
        val msg = message.message as IntimateUpgradeMessage
        Analytics.track("receive_request_gift_card", mutableMapOf<String, Any>(
            "anchor_id" to message.sender_id,
            "gift_id" to msg.id.toString(),
            "gift_name" to msg.name.toString(),
            "item_num" to msg.count.toString(),
            "gift_price" to msg.price.toString(),
            "gift_source" to message.scene.toString()
        ))
    }

    override fun updateMessageStatus(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun updateGiftMessage(message: IMMessage) {
        chattingAdapter?.updateGiftMessage(message)

    }

    override fun updateFreeLimit() {
        presenter?.getMyAccountInfo()
    }


    override fun closeUI() {
        finish()
    }

    /**
     * The unlocked message's own video is placed at index 0 ahead of the presenter's list, so
     * playback starts on it. A null video_id becomes 0, while a non-numeric one makes toInt throw.
     * A null list adds nothing, and goPlayVideo then opens nothing.
     */
    override fun showBlurVideoView(
        message: IMMessage,
        videoUrlList: ArrayList<BlurMsgVideoEntity>?
    ) {
        chattingAdapter?.updateMessageStatus(message)
        val item = message.message as BlurVideoMessage
        videoUrlList?.add(
            0, BlurMsgVideoEntity(
                item.video_id?.toInt() ?: 0,
                item.content ?: "",
                "",
                "",
                0,
                0,
                0,
                false,
                presenter?.peer.toString(),
                true
            )
        )
        goPlayVideo(videoUrlList)
    }

    /**
     * Only a card_type of "video" opens playback. The message's own video goes first, either into
     * a new one-item list when the entity has no list or at index 0 of the existing one.
     */
    override fun onUnlockVideoList(blurMsgEntity: BlurMsgEntity?, message: IMMessage) {
        if (blurMsgEntity?.card_type == "video") {
            val item = message.message as BlurVideoMessage
            val i = BlurMsgVideoEntity(
                item.video_id?.toInt() ?: 0,
                item.content ?: "",
                "",
                "",
                0,
                0,
                0,
                false,
                presenter?.peer.toString(),
                true
            )
            if (blurMsgEntity.list == null) {
                val list = ArrayList<BlurMsgVideoEntity>()
                list.add(i)
                goPlayVideo(list)
            } else {
                blurMsgEntity.list?.add(0, i)
                goPlayVideo(blurMsgEntity.list)
            }
        }
    }

    /**
     * Stamps each entry with the peer's id, avatar, nickname, like count and like state, and gives
     * playNum and commentNum random values from 100 to 200 inclusive. Without anchorBean the
     * entries are passed on unstamped; a null list opens nothing.
     */
    private fun goPlayVideo(videoUrlList: ArrayList<BlurMsgVideoEntity>?) {

        videoUrlList?.forEach {
            anchorBean?.let { anchorBean ->
                it.anchorId = anchorBean.id.toString()
                it.anchorAvatar = anchorBean.avatar
                it.anchorName = anchorBean.nickname
                it.likeNum = profile?.like ?: 0
                it.isLiked = isLiked
                it.playNum = (100..200).random()
                it.commentNum = (100..200).random()
            }
        }
        videoUrlList?.let {videos->
            VideoRecommendActivity.start(this, videos, presenter?.peer.toString())
        }
    }

    /**
     * The unlocked contact, image and text callbacks below only refresh the message row in the
     * adapter.
     */
    override fun showBlurContactInfoView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun showBlurImageView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun showBlurTextView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }


    /**
     * Resets the screen for a new peer before presenter.peer changes: it hides both intimacy
     * blocks and the free-message banner, restores the paid call icons, clears the list and stops
     * the free countdown. Role 4 loses the program button. This official-account check is
     * case-sensitive, unlike requireOfficialAccount, and a null peer id counts as a normal peer.
     */
    private fun loadData(intent: Intent?) {
        val peerId = intent?.getStringExtra("peerId")
        titleBinding?.centerInfoLayout?.visibility = View.GONE
        titleBinding?.centerInfoLayout2?.visibility = View.GONE
        viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.img_msg_video);
        bottomBinding?.rlMessageVideo?.setImageResource(R.drawable.img_msg_video);

        bottomBinding?.rlMessageProgram?.visibility =
            if (UserManager.instance().role == 4) View.GONE else View.VISIBLE

        viewBinding?.rlFreeMsg?.visibility = View.GONE
        chattingAdapter?.clear()
        freeCountDownDisposable?.dispose()
        if (!peerId.equals(ConfigCenter.get().getOfficeAccount())) {
            titleBinding?.btnMore?.visibility = View.VISIBLE
            bottomBinding?.rootBottom?.visibility = View.VISIBLE
            titleBinding?.onlineStatusImg?.visibility = View.VISIBLE

            // Normal peers get the more button, the input bar and the online dot, and the program
            // guide dialog is offered; the official account gets a read-only view without them.
            ProgramProvider.showProgramGuideDialog(this, true)
        } else {
            titleBinding?.btnMore?.visibility = View.GONE
            bottomBinding?.rootBottom?.visibility = View.GONE
            titleBinding?.onlineStatusImg?.visibility = View.GONE
        }
        // Every later presenter call here reads this peer, including the refresh, send, call and
        // tracking paths.
        presenter?.peer = peerId
    }



    private fun startFreeMsgCountDown(countDownLimit: Long) {
        freeCountDownDisposable?.dispose()
        freeCountDownDisposable =
            Observable.interval(1, 1, TimeUnit.SECONDS).compose(bindToLifecycle())
                .compose(RxSchedulers.mainThread())
                .subscribe {
                    this.runOnUiThread {
                        //倒计时到0时重新请求他的接口
                        if (countDownLimit != 0L && System.currentTimeMillis() > countDownLimit) {
                            val currentTimeMillis = System.currentTimeMillis()
                            val hmsTimeInLong =
                                ((countDownLimit * 1000) - currentTimeMillis)
                            viewBinding?.tvFreeMsg?.text =
                                TimeUtil.getHmsTime(hmsTimeInLong)
                        } else {
                            presenter?.getMyAccountInfo()
                        }
                    }
                }
    }

    /**
     * Opens the recorder panel only when it is currently GONE and swaps the voice icon to its
     * selected state; hideMessageRecorder reverses both.
     */
    private fun showAudioRecorder() {
        if (bottomBinding?.llMessageRecorder != null && bottomBinding?.llMessageRecorder?.visibility == View.GONE) {
            bottomBinding?.llMessageRecorder?.visibility = View.VISIBLE
            bottomBinding?.ivAudioImg?.setImageResource(R.drawable.icon_chat_voice_select)
        }
    }

    private fun hideMessageRecorder() {
        if (bottomBinding?.llMessageRecorder != null && bottomBinding?.llMessageRecorder?.visibility == View.VISIBLE) {
            bottomBinding?.llMessageRecorder?.visibility = View.GONE
            bottomBinding?.ivAudioImg?.setImageResource(R.drawable.icon_chat_voice_normal)
        }
    }


    /**
     * Writes order_source and, when bean is not null, the anchor id and type into the shared pay
     * event and stores it back. A message with a payload then has its click tracked, which writes
     * the story fields into the same event.
     */
    private fun setPaySource(source: String, bean: AnchorBean?, message: IMMessage? = null) {
        val event = getPayEventValue()
        event.order_source = source
        bean?.let {
            event.anchor_id = bean.id.toString()
            event.anchor_type = bean.sub_item.toString()
        }
        setPayEventValue(event)
        message?.let {
            if (it.message != null) {
                trackBlurMsgClickEvent(it.message)
            }
        }
    }

    /**
     * Only the five blur and contact types are tracked; any other message type changes nothing.
     * CallVideoMessage sends an empty msg_flag, and keys a type does not put in the map, such as
     * photo_id for text messages, are read with "" as the default.
     */
    private fun trackBlurMsgClickEvent(customMsg: CustomMessage) {
        if (customMsg is BlurTextMessage
            || customMsg is BlurImageMessage
            || customMsg is BlurVideoMessage
            || customMsg is AnchorContactMessage
            || customMsg is CallVideoMessage
        ) {

            var map = mutableMapOf<String, Any>()
            when (customMsg) {
                is BlurTextMessage -> map = mutableMapOf(
                    "story_id" to customMsg.story_id.orEmpty(),
                    "story_group_id" to customMsg.story_group_id.orEmpty(),
                    "number_id" to customMsg.number_id.orEmpty(),
                    "story_type" to customMsg.story_type.orEmpty(),
                    "anchor_id" to presenter?.peer.toString(),
                    "msg_flag" to customMsg.getMsgFlag(customMsg.icon).toString()
                )
                is BlurImageMessage -> map = mutableMapOf(
                    "story_id" to customMsg.story_id.orEmpty(),
                    "story_group_id" to customMsg.story_group_id.orEmpty(),
                    "number_id" to customMsg.number_id.orEmpty(),
                    "story_type" to customMsg.story_type.orEmpty(),
                    "anchor_id" to presenter?.peer.toString(),
                    "msg_flag" to customMsg.getMsgFlag(customMsg.icon).toString(),
                    "photo_id" to customMsg.photo_id.orEmpty()
                )
                is BlurVideoMessage -> map = mutableMapOf(
                    "story_id" to customMsg.story_id.orEmpty(),
                    "story_group_id" to customMsg.story_group_id.orEmpty(),
                    "number_id" to customMsg.number_id.orEmpty(),
                    "story_type" to customMsg.story_type.orEmpty(),
                    "anchor_id" to presenter?.peer.toString(),
                    "msg_flag" to customMsg.getMsgFlag(customMsg.icon).toString(),
                    "video_id" to (customMsg.video_id ?: "")
                )
                is AnchorContactMessage -> {
                    map = mutableMapOf(
                        "story_id" to customMsg.story_id.orEmpty(),
                        "story_group_id" to customMsg.story_group_id.orEmpty(),
                        "number_id" to customMsg.number_id.orEmpty(),
                        "story_type" to customMsg.story_type.orEmpty(),
                        "anchor_id" to presenter?.peer.toString(),
                        "msg_flag" to customMsg.getMsgFlag(customMsg.icon).toString()
                    )
                }
                is CallVideoMessage -> {
                    map = mutableMapOf(
                        "story_id" to customMsg.story_id.orEmpty(),
                        "story_group_id" to customMsg.story_group_id.orEmpty(),
                        "number_id" to customMsg.number_id.orEmpty(),
                        "story_type" to customMsg.story_type.orEmpty(),
                        "anchor_id" to presenter?.peer.toString(),
                        "msg_flag" to "",
                    )
                }
            }
            // The same map that is sent to analytics fills the story fields of the pay event, so
            // the click event and a later payment carry the same story ids.
            val event = getPayEventValue()
            event.story_id = map.getValueByDefault("story_id", "").toString()
            event.story_group_id = map.getValueByDefault("story_group_id", "").toString()
            event.story_type = map.getValueByDefault("story_type", "").toString()
            event.number_id = map.getValueByDefault("number_id", "").toString()
            event.msg_flag = map.getValueByDefault("msg_flag", "").toString()
            event.photo_id = map.getValueByDefault("photo_id", "").toString()
            event.video_id = map.getValueByDefault("video_id", "").toString()
            setPayEventValue(event)

            Analytics.track("click_strategy_message", map)

        }
    }


    /**
     * The 300 ms delay lets pending adapter inserts land before scrolling. The count comes from
     * the DelegateAdapter, so header rows are counted and position itemCount - 1 is the last
     * message row.
     */
    private fun scrollToBottom() {
        viewBinding?.recyclerView?.postDelayed({
            val adapter = viewBinding?.recyclerView?.adapter as DelegateAdapter?
            val itemCount = adapter?.itemCount
            if (itemCount != null) {
                viewBinding?.recyclerView?.scrollToPosition(itemCount - 1)
            }
        }, 300)
    }

    /**
     * A chosen gift first records the pay source and closes the dialog, then is tagged with scene
     * "customer_send_gift" and sent with its count. Recharge closes the gift dialog before opening
     * coin charge so the two do not stack.
     */
    internal fun loadGiftList() {
        GiftServiceProvider.showGiftDialog(this, object : IGiftServiceCallback {
            override fun onSendGiftBean(count: Int, bean: GiftsBean?) {
                setPaySource("im_send_gift", anchorBean)
                GiftServiceProvider.dismissGiftDialog()
                bean?.scene = "customer_send_gift"

                presenter?.sendGiftMessageToServer(count, bean)

            }

            override fun goReCharge() {
                GiftServiceProvider.dismissGiftDialog()
                StoreServiceProvider.showCoinChargeDialog(
                    this@ChattingActivity,
                    1,
                    null
                )
            }
        })

    }

    /**
     * A null or empty peer id starts no call; otherwise the calling service is told the call comes
     * from the message page.
     */
    private fun goVideoCallActivity() {
        val peerId = presenter?.peer
        if (!peerId.isNullOrEmpty()) {
            CallingServiceProvider.call("im_msg_page", peerId)
        }

    }

    private fun showMsgFreeDialog() {
        if (freeMsgTipsList.isNullOrEmpty()) {
            return
        }
        val dialog: MessageEarnDialog = MessageEarnDialog()
        dialog.listTips = freeMsgTipsList
        dialog.showDialog(this, null)
    }

    /**
     * Delete removes this user's conversation with the peer and closes the screen; block stores
     * the new block flag on the conversation and closes as well; report does nothing here.
     */
    private fun showMoreDialog() {
        val dialog = MoreChatDialog()
        dialog.showDialog(this, presenter?.peer)
        dialog.setListener(object : MoreChatDialog.MoreChatListener {
            override fun deleteConversation(peerId: String?) {
                val conversationService =
                    IMCore.getService(ConversationService::class.java)
                conversationService.deleteConversation(UserManager.instance().uid, peerId)
                CommonToast.makeText().show(R.string.delete)
                finish()
            }

            override fun pullBlack(peerId: String?, isBlock: Boolean) {
                val conversationService =
                    IMCore.getService(ConversationService::class.java)
                val conversation =
                    conversationService.getConversation(UserManager.instance().uid, peerId)
                conversation?.setIsBlock(isBlock)
                IMCore.getService(ConversationService::class.java)
                    .updateConversation(conversation)
                finish()
            }

            override fun reportUser(peerId: String?) {

            }
        })

    }

    /**
     * The bundle carries the peer id and the intimacy value, which becomes the string "null"
     * before anchorBean is loaded. Opening and showing are both tracked, and closing the dialog
     * asks the presenter for an ad check of type 1.
     */
    private fun showIntimacyExplainDialog() {

        Analytics.track("click_im_intimacy_value", mutableMapOf<String, Any>(
            "anchor_id" to presenter?.peer.toString()
        ))

        val dialog = IntimacyExplainDialog()
        val bundle = Bundle()
        bundle.putString("peerId", presenter?.peer)

        bundle.putString("intimate_value", anchorBean?.intimate_value.toString())
        // onClick receives one of the fixed label strings; the dialog is dismissed first, then the
        // label picks a store dialog, the gift list or a tracking event, and the first label does
        // nothing.
        dialog.onClick = {

            dialog.dismiss()
            when (it) {
                "视频通话" -> {
                }
                "点赞" -> {
                    trackIntimacyClickEvent("video_like")
                }
                "视频通话直播卡" -> {
                    showCardCharge()
                    trackIntimacyClickEvent("video_call")
                }
                "点拜托礼物的" -> {
                    loadGiftList()
                    trackIntimacyClickEvent("send_gift")
                }
                "查看更多" -> {
                    StoreServiceProvider.showVipChargeDialog(this, 1,
                        object : IStoreCallback {
                            override fun closeDialog() {
                            }

                            override fun goCharge(product: Product) {}
                        })

                }
                "购买聊天卡" -> {
                    showAdCard()
                    trackIntimacyClickEvent("chat_card")
                }
                "更多福利活动" -> {
                    StoreServiceProvider.showCoinChargeDialog(
                        this,
                        1,
                        object : IStoreCallback {
                            override fun closeDialog() {
                            }

                            override fun goCharge(product: Product) {

                            }
                        })
                }
            }
        }
        dialog.onClose = {
            presenter?.getAdShow(1)
        }
        dialog.showDialog(this, bundle)

        Analytics.track("popup_intimacy_value_descript", mutableMapOf<String, Any>(
            "anchor_id" to presenter?.peer.toString()
        ))

    }

    /**
     * Logs which intimacy task the user picked, together with the peer id.
     */
    internal fun trackIntimacyClickEvent(type: String){
        Analytics.track("click_intimacy_task", mutableMapOf<String, Any>(
            "anchor_id" to presenter?.peer.toString(),
            "task_name" to type
        ))
    }

    /**
     * super is not called, so back never closes the screen on its own; closing goes through
     * getAdShow(0) and the ad flow in createObserver and showAd.
     */
    override fun onBackPressed() {
        presenter?.getAdShow(0)
    }

    /**
     * Maps the type to an analytics placement name, always asks for ad id 1 and logs whether it is
     * ready. A ready ad is shown with ChattingAdListener. When no ad is ready only type 0, which
     * comes from the back actions, still finishes the screen; the other types just skip the ad.
     */
    private fun showAd(type: Int) {

        var placement = when (type) {
            0 -> {
                "im_list"
            }
            1 -> {
                "close_intimacy_value"
            }
            2 -> {
                "translation"
            }
            3 -> {
                "close_packages_pop"
            }
            else -> {
                Unit
            }
        }
        val adID = AdvertFactory.create().getAdId(1)
        val ready = AdvertFactory.create().isReady(adID)
        Log.d("TAG", "Ad isReady=$ready")

        Analytics.track("ad_call", mutableMapOf<String, Any>(
            "placement_id" to adID.orEmpty(),
            "adFormat" to "Interstitial",
            "placement" to placement,
            "ad_if_ready" to ready
        ))
        if (ready) {
            AdvertFactory.create().showAd(adID, this, ChattingAdListener(type, this, placement))
        } else {
            if (type == 0) {
                finish()
            }
        }
    }

    /**
     * Sticky delivery on the main thread shows the last broadcast even when it was posted before
     * this screen registered. Events with no gift list are ignored, and each event sets the click
     * listener again.
     */
    @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event:BroadcastDataList?){
        if (null != event && null != event.gift){
            val list = event.gift
            viewBinding?.broadcastView?.visible()
            viewBinding?.broadcastView?.setOnClickListener {
                Analytics.track("click_broadcast", mutableMapOf<String, Any>(
                    "source_page" to "im_list_page"
                ))
                SuperLikeDialogBak().showDialog(this, null)
            }
            viewBinding?.broadcastView?.showBroadcast(true,R.color.color_3,
                list
            ) { _, _ -> }
        }
    }

    /**
     * Leaving the official account's page is logged with its stay time; then the adapter's
     * countdowns and the bubble animation subscription are stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ConfigCenter.get().getOfficeAccount().equals(presenter?.peer.toString(), true)) {
            Analytics.track("left_officia_msg_page", mutableMapOf<String, Any>(
                "stay_duration" to stayDuration
            ))
        }
        chattingAdapter?.cancelCountDown()
        disposed?.dispose()
    }

    /**
     * Requests the audio permissions with an empty rationale; when they are already held,
     * onAllPermissionsGranted is called directly so both paths end in showAudioRecorder.
     */
    fun checkAudioStoragePermission() {
        if (!EasyPermissions.hasPermissions(this, *audioPermission)) {
            EasyPermissions.requestPermissions(
                this,
                "",
                PERMISSION_AUDIO_STORAGE_CODE, *audioPermission
            )
        } else {
            onAllPermissionsGranted(PERMISSION_AUDIO_STORAGE_CODE)
        }
    }

    /**
     * Requests the camera permissions, or opens the picker at once when they are already held; a
     * later grant reaches the picker through onPermissionsGranted.
     */
    fun checkCameraStoragePermission() {
        if (!EasyPermissions.hasPermissions(this, *cameraPermission)) {
            EasyPermissions.requestPermissions(
                this,
                "",
                PERMISSION_STORAGE_CAMERA_CODE, *cameraPermission
            )
        } else {
            showPicSelectDialog()
        }
    }

    /**
     * Opens the gallery for a single item with the camera enabled, compression at quality 80 and
     * no cropping; the pick returns through onActivityResult.
     */
    private fun showPicSelectDialog() {
        LocalAlbumManager.Builder()
            .setActivity(this)
            .setMimeType(0)
            .setEnableCamera(true)
            .setEnableCompress(true)
            .setEnableCrop(false)
            .setMaxSelectNum(1)
            .setCompressQuality(80)
            .setEnableZoomAnim(true)
            .openGallery()
    }

    companion object {

        /**
         * Puts the peer id under the "peerId" extra that loadData reads, for both a new and a
         * reused activity.
         */
        fun startChatAct(context: Context, peerId: String?) {
            val intent = Intent(context, ChattingActivity::class.java)
            intent.putExtra("peerId", peerId)
            context.startActivity(intent)
        }
    }

    private fun showBubbleDialog(){
    }

    /**
     * Returns false for every permission, so no rationale is ever reported as needed through this
     * method.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

}
