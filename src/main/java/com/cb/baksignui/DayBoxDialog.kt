/*
 * Shows a full-screen daily treasure box overlay by inflating one of three layouts into this
 * LinearLayout and swapping them as the box's state changes. show() attaches the view to a parent.
 * It then either asks the server to open the box at once or shows a waiting screen whose
 * one-second countdown opens the box when time runs out. Opening calls UserRepo.openDayBox with
 * type 1, and the reply leads to one of two screens. One is a watch-an-ad screen, whose reward
 * calls type 2 and then shows a double reward screen; the other is the opened box with a coin
 * count and a grid of anchors to call. Results go to a DayBoxOpenListener, and closing is routed
 * through SignServiceProvider.dismissDayBoxDialog.
 */
package com.cb.baksignui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.baksignui.databinding.LayoutDayBoxAwaitBinding
import com.cb.baksignui.databinding.LayoutDayBoxBinding
import com.cb.baksignui.databinding.LayoutDoubleBoxBinding
import com.cb.report.Analytics
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.ext.setThrottleListener
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.rx.RxSchedulers
import com.library.common.user.UserManager
import com.library.common.utils.TimeUtil
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import com.net.httpworker.repository.UserRepo

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class DayBoxDialog : LinearLayout {

    /**
     * Receives the open and error callbacks. It is cleared in onDetachedFromWindow, so network or
     * timer callbacks that arrive later reach nothing.
     */
    private var listener: DayBoxOpenListener? = null

    /**
     * The container this view adds itself to in show() and removes itself from in dismiss(). If it
     * is null the view is never attached.
     */
    private var parent: ViewGroup? = null

    private var openBox: Boolean = false

    /**
     * Seconds left before the box can be opened. The countdown takes one off each second and opens
     * the box once the value drops below zero.
     */
    private var leftSeconds = 0L

    /**
     * Length of the whole wait, used as the denominator of the progress percent. show() falls back
     * to the same 64800 when it is given null.
     */
    private var totalSeconds = 64800L

    /**
     * Each binding points at the most recently inflated layout of its kind. removeAllViews()
     * detaches that layout but leaves the reference set.
     */
    private var awaitBinding: LayoutDayBoxAwaitBinding? = null

    private var boxBinding: LayoutDayBoxBinding? = null

    private var doubleBinding: LayoutDoubleBoxBinding? = null

    /**
     * Handle of the running countdown. It is disposed when the wait ends, on dismiss and on
     * detach, so the timer stops updating views that were removed.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Set true when a rewarded ad ends or when the reward is requested without an ad, and set back
     * to false when an ad starts showing.
     */
    var adFinish: Boolean = false

    private var diamonds = 0

    private var doubleTimes = 1

    var rotate2: RotateAnimation? = null

    var rotate: RotateAnimation? = null

    var turntableConfig: MutableList<String>? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Clickable so touches do not fall through to the views below. It is also focusable in
        // touch mode and takes focus, so the key listener receives the back key.
        isClickable = true
        isFocusableInTouchMode = true
        requestFocus() //焦点
        // Back is handled on key up only: it notifies the listener, asks SignServiceProvider to
        // dismiss, and returns true so the key is consumed here.
        setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                listener?.onDayBoxOpend()
                SignServiceProvider.dismissDayBoxDialog()
                return@OnKeyListener true
            }
            false
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown and drops the listener whenever the view leaves the window,
        // whichever path removed it.
        countDownDisposable?.dispose()
        listener = null
    }

    fun show(
        parent: ViewGroup?,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: MutableList<String>?
    ) {
        this.parent = parent
        this.openBox = openBox
        // Null times fall back to 0 seconds left and a 64800 second total. With 0 left, the
        // waiting screen opens the box at once.
        this.leftSeconds = leftSeconds ?: 0
        this.totalSeconds = totalSeconds ?: 64800
        this.turntableConfig = turntableConfig

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Added full-size so the overlay covers the parent. If parent is null the view is not
        // attached, but the flow below still runs.
        parent?.addView(this, layoutParams)

        // With openBox true the waiting screen is skipped and the box is requested straight away.
        // Otherwise the wait is shown and a daily_box_cool event is tracked.
        if (openBox) {
            openBox()
        } else {
            loadAwaitLoad()
            Analytics.track("daily_box_cool")
        }
    }

    fun dismiss() {
        // The timer is disposed before the children are removed, so no tick touches a detached
        // layout; the view then detaches itself from the stored parent.
        countDownDisposable?.dispose()
        removeAllViews()
        parent?.removeView(this)
    }

    fun setBoxListener(listener: DayBoxOpenListener?) {
        this.listener = listener
    }

    fun loadAwaitLoad() {
        // Builds the waiting screen with the progress bar and percent shown and the ad entry and
        // no-thanks hidden, starts the backlight, then either counts down or opens the box.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_day_box_await, null)
        awaitBinding = LayoutDayBoxAwaitBinding.bind(view)
        addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        awaitBinding?.let {
            it.llPlayAd.visibility = View.GONE  //播放广告领取入口
            it.tvNoThanks.visibility = View.GONE
            it.progressBar.visibility = View.VISIBLE
            it.progressBarTv.visibility = View.VISIBLE
            it.backLightImg.playAnimation()
        }
        // Percent of the wait already passed. For example, 16200 of 64800 seconds left gives (1 -
        // 0.25) * 100 = 75; toInt() truncates, so 75.9 shows as 75.
        val percent = ((1 - leftSeconds.toFloat() / totalSeconds) * 100)
        awaitBinding?.progressBarTv?.text = "${percent.toInt()}%"
        awaitBinding?.progressBar?.progress = percent.toInt()
        // getHmsTime is given milliseconds, hence the factor of 1000.
        awaitBinding?.leftTimeTv?.text = TimeUtil.getHmsTime(leftSeconds * 1000)

        // With no time left, the waiting layout that was just added is removed again and the box
        // request is made immediately.
        if (leftSeconds > 0) {
            launcherCountdown()
        } else {
            removeAllViews()
            openBox()
        }

        awaitBinding?.closeBtn?.setOnClickListener {
            listener?.onDayBoxOpend()
            SignServiceProvider.dismissDayBoxDialog()
        }

        // 计算位移值
        val distance = UIUtils.dip2px(context, 180f) / 5.6
        val paddingValue = UIUtils.dip2px(context, 32f) / 2
        // The target point is half the screen width, shifted left by distance and right by
        // paddingValue. It sits at half the screen height, shifted down by distance and up by the
        // status bar height.
        val toX = UIUtils.getScreenWidth(context) / 2 - distance + paddingValue
        val toY = UIUtils.getScreenHeight(context) / 2 + distance - UIUtils.getStatusBarHeight(
            context
        )
        val scale = 5.6f
        val duration = 200L
        // Posted so the image has been laid out and its x and y are real. The offsets to the
        // target are passed as absolute values, and calcDayBoxMovePath decides the direction.
        awaitBinding?.dayBoxImg?.post {
            val dxX = awaitBinding?.dayBoxImg?.x?.minus(toX)
            val dyY = awaitBinding?.dayBoxImg?.y?.minus(toY)
            calcDayBoxMovePath(
                awaitBinding?.dayBoxImg,
                abs(dxX!!).toInt(),
                abs(dyY!!).toInt(),
                scale,
                duration
            )
        }
    }

    /**
     * 未到领取时间点但看完广告之后可以领取
     */
    fun loadAdGetCoins() {
        // Reuses the waiting layout in the other mode: the ad entry and no-thanks are visible, the
        // progress is hidden, and no countdown is started.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_day_box_await, null)
        awaitBinding = LayoutDayBoxAwaitBinding.bind(view)
        addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        awaitBinding?.let {
            it.llPlayAd.visibility = View.VISIBLE  //播放广告领取入口
            it.tvNoThanks.visibility = View.VISIBLE
            it.progressBar.visibility = View.GONE
            it.progressBarTv.visibility = View.GONE
            it.backLightImg.playAnimation()
        }
        awaitBinding?.leftTimeTv?.text = context.getString(R.string.str_click_get_coins)

        // Unlike the close button in loadAwaitLoad, this one dismisses before notifying the
        // listener.
        awaitBinding?.closeBtn?.setOnClickListener {
            SignServiceProvider.dismissDayBoxDialog()
            listener?.onDayBoxOpend()
        }

        // 计算位移值
        val distance = UIUtils.dip2px(context, 180f) / 5.6
        val paddingValue = UIUtils.dip2px(context, 32f) / 2
        val toX = UIUtils.getScreenWidth(context) / 2 - distance + paddingValue
        val toY = UIUtils.getScreenHeight(context) / 2 + distance - UIUtils.getStatusBarHeight(
            context
        )
        val scale = 5.6f
        val duration = 200L
        // Uses the same move and scale as the waiting screen: 5.6 times over 200 ms.
        awaitBinding?.dayBoxImg?.post {
            val dxX = awaitBinding?.dayBoxImg?.x?.minus(toX)
            val dyY = awaitBinding?.dayBoxImg?.y?.minus(toY)
            calcDayBoxMovePath(
                awaitBinding?.dayBoxImg,
                abs(dxX!!).toInt(),
                abs(dyY!!).toInt(),
                scale,
                duration
            )
        }

        awaitBinding?.tvNoThanks?.setOnClickListener {
            listener?.onDayBoxOpend()
            SignServiceProvider.dismissDayBoxDialog()
        }

        awaitBinding?.llPlayAd?.setOnClickListener {
            // For role 4 the ad entry does nothing: no tracking, no ad and no reward.
            if (UserManager.instance().role == 4) {
                return@setOnClickListener
            }

            // Placement 0 is looked up, and its readiness is recorded in the ad_call event before
            // the code decides whether to show it.
            val placementId = AdvertFactory.create().getAdId(0)
            val currentActivity = ActivityLifecycleCallback.getInstance().currentActivity
            val adReady = AdvertFactory.create().isReady(placementId)
            val params = mutableMapOf<String, Any>()
            params["placement_id"] = placementId ?: ""
            params["adFormat"] = "RewardedVideo"
            params["placement"] = "daily_box_receive"
            params["ad_if_ready"] = adReady

            Analytics.track("ad_call", params)
            // Showing an ad needs both a ready placement and a current activity. Otherwise the
            // double reward is requested directly, without an ad being watched.
            if (adReady && currentActivity != null) {
                AdvertFactory.create().showAd(placementId, currentActivity, object : AdvertAdapterListener() {
                    // The reward request is made when the ad closes, not when it ends or rewards,
                    // so it runs once the ad is off screen.
                    override fun onAdClose(advertInfo: AdvertInfo?) {
                        getDoubleAward()
                    }

                    override fun onAdEnd(advertInfo: AdvertInfo?) {
                        adFinish = true
                        val params1 = mutableMapOf<String, Any>()
                        params1["placement_id"] = advertInfo?.placementId ?: ""
                        params1["adFormat"] = advertInfo?.adFormat ?: ""
                        params1["placement"] = "daily_box_receive"
                        Analytics.track("ad_complete", params1)
                    }

                    override fun onAdReward(advertInfo: AdvertInfo?) {
                        // This only tracks the revenue details. The coin reward itself comes from
                        // getDoubleAward on close.
                        super.onAdReward(advertInfo)
                        //广告收益
                        val adjustParams = mutableMapOf<String, Any?>()
                        adjustParams["countryCode"] = advertInfo?.countryCode ?: ""
                        adjustParams["revenue"] = advertInfo?.revenue ?: 0.0
                        adjustParams["currency"] = advertInfo?.currency ?: ""
                        adjustParams["networkName"] = advertInfo?.networkName ?: ""
                        adjustParams["adUnitild"] = advertInfo?.adUnitild ?: ""
                        adjustParams["adFormat"] = advertInfo?.adFormat ?: ""
                        adjustParams["placement"] = "daily_box_receive"
                        Analytics.track("ad_revenue", adjustParams)
                    }

                    override fun onAdShow(advertInfo: AdvertInfo?) {
                        adFinish = false
                        val params1 = mutableMapOf<String, Any>()
                        params1["placement_id"] = advertInfo?.placementId ?: ""
                        params1["adFormat"] = advertInfo?.adFormat ?: ""
                        params1["placement"] = "daily_box_receive"
                        Analytics.track("ad_show", params1)
                    }
                })
            } else {
                adFinish = true
                getDoubleAward()
            }
        }
    }

    /**
     * 等待开箱的倒计时，结束后打开宝箱
     */
    fun launcherCountdown() {
        // The first tick comes after 1 s. With leftSeconds at 3, the display shows 2, 1 and 0, and
        // the fourth tick finds -1 and opens the box.
        countDownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .compose(RxSchedulers.mainThread())
            .subscribe {
                leftSeconds -= 1
                if (leftSeconds < 0) {
                    // Disposed first so that no further tick arrives while the open request is in
                    // flight.
                    countDownDisposable?.dispose()
                    removeAllViews()
                    openBox()
                } else {
                    val percent = ((1 - leftSeconds.toFloat() / totalSeconds) * 100)
                    awaitBinding?.progressBarTv?.text = "${percent.toInt()}%"
                    awaitBinding?.progressBar?.progress = percent.toInt()
                    awaitBinding?.leftTimeTv?.text = TimeUtil.getHmsTime(leftSeconds * 1000)
                }
            }
    }

    /**
     * 打开宝箱
     * @param animDuration : 宝箱及内容区动画时长
     */
    fun loadOpenBox(animDuration: Long) {
        // Adds the opened-box layout without clearing first. Every path into openBox starts from
        // an empty view or clears it beforehand.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_day_box, null)
        boxBinding = LayoutDayBoxBinding.bind(view)
        addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // This close only dismisses and tracks. The listener was already notified in openBox's
        // success path.
        boxBinding?.closeBtn?.setOnClickListener {
            SignServiceProvider.dismissDayBoxDialog()
            Analytics.track("close_daily_box")
        }

        // 计算位移值
        val toY = UIUtils.dip2px(context, 184f)
        // The target is 184 dp down, and half the screen width minus a sixth of 110 dp across,
        // with the image scaled 3 times.
        val toX = UIUtils.getScreenWidth(context) / 2 - UIUtils.dip2px(context, 110f) / 6
        val scale = 3f

        // Anchors are shown three per row. openBox fills the adapter after this method returns.
        boxBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 3)
        val mAdapter = DayBoxAnchorAdapter(context)
        boxBinding?.recyclerView?.adapter = mAdapter

        // Throttled to one action per 1000 ms. Without a selected anchor no call is placed, but
        // the dialog is dismissed either way.
        boxBinding?.freeCallBtn?.setThrottleListener(1000L) {
            mAdapter.getSelectAnchor()?.let { anchorBean ->
                setPaySource("${anchorBean.id}")
                CallingServiceProvider.call("box_call", "${anchorBean.id}")
            }
            SignServiceProvider.dismissDayBoxDialog()
        }

        // After layout, the image and the content area animate together over the same duration.
        boxBinding?.dayBoxImg?.post {
            val dxX = boxBinding?.dayBoxImg?.x?.minus(toX)
            val dyY = boxBinding?.dayBoxImg?.y?.minus(toY)
            calcDayBoxMovePath(boxBinding?.dayBoxImg, abs(dxX!!).toInt(), abs(dyY!!).toInt(), scale, animDuration)
            contentLayoutAnim(animDuration)
        }

        // The backlight starts 200 ms after the layout is added.
        boxBinding?.backLightImg?.postDelayed({
            boxBinding?.backLightImg?.playAnimation()
        }, 200)

    }

    fun setPaySource(anchorId: String) {
        // Marks the current pay event as coming from box_call with the chosen anchor and stores it
        // back through setPayEventValue before the call starts.
        val payEventValue = getPayEventValue()
        payEventValue.order_source = "box_call"
        payEventValue.anchor_id = anchorId
        setPayEventValue(payEventValue)
    }

    /**
     * 显示双倍奖励界面，3秒后关闭
     */
    fun loadDoubleRewards() {
        // Replaces every screen with the double reward layout. After 3000 ms the listener is
        // notified and the dialog dismissed, with no user action needed.
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_double_box, null)
        doubleBinding = LayoutDoubleBoxBinding.bind(view)
        addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.postDelayed({
            listener?.onDayBoxOpend()
            SignServiceProvider.dismissDayBoxDialog()
        }, 3000)
    }

    /**
     * 规划动画运动路程
     * @param endX  : 移动到的X坐标位置
     * @param endY  : 移动到的Y坐标位置
     * @param scale : 宝箱图片移动需要缩放的比例
     */
    fun calcDayBoxMovePath(view: View?, endX: Int, endY: Int, scale: Float, duration: Long) {
        // RTL 布局时，X方向不取反
        val dx = if (UIUtils.isRtl()) endX.toFloat() else -endX.toFloat()
        // animate() returns a ViewPropertyAnimator that starts on its own. Translations are
        // relative to the laid-out position, so in LTR the image always moves left by endX and
        // down by endY.
        view?.animate()?.setDuration(duration)?.scaleX(scale)?.scaleY(scale)?.translationX(dx)
            ?.translationY(endY.toFloat())
    }

    /**
     * 内容区缩小到0.8倍
     */
    fun contentLayoutAnim(duration: Long) {
        // Runs alongside the box move in loadOpenBox and shrinks the content around the view's
        // pivot, which is its centre unless changed.
        boxBinding?.contentLayout?.animate()?.setDuration(duration)?.scaleX(0.8f)?.scaleY(0.8f)
    }

    fun openBox() {
        // Type 1 is the plain open. A true view flag in the reply switches to the watch-an-ad
        // screen instead of showing the box.
        UserRepo.openDayBox(1, object : BaseObserver<DayBoxData>() {
            override fun onSuccess(t: BaseResponse<DayBoxData>?) {

                if (t?.data?.view == true) {
                    loadAdGetCoins()    // 提供看广告领取金币入口
                } else {
                    loadOpenBox(200)
                    // loadOpenBox must inflate the layout before these bindings are filled, hence
                    // the order.
                    boxBinding?.coinNumTv?.text = "${t?.data?.diamonds}"
                    (boxBinding?.recyclerView?.adapter as DayBoxAnchorAdapter?)?.let { mAdapter ->
                        t?.data?.list?.let { list ->
                            if (list.isNotEmpty()) mAdapter.addAll(list)
                        }
                    }

                    listener?.onDayBoxOpend()
                    val params = mutableMapOf<String, Any>()
                    params["reward"] = "${t?.data?.diamonds}"
                    // Anchor ids are tracked as the string form of the id list, for example [12,
                    // 34].
                    params["anchor_id_show"] = "${t?.data?.list?.map { "${it.id}" }}"
                    Analytics.track("daily_box", params)
                }
            }

            // On failure the listener gets an error and the dialog is dismissed. This holds
            // whether the request came directly from show or from the countdown.
            override fun onFailure(e: Throwable?) {
                listener?.onDayBoxError()
                SignServiceProvider.dismissDayBoxDialog()
            }
        })
    }

    internal fun getDoubleAward() {
        // Type 2 requests the ad reward. It is reached after the ad closes, or directly when no ad
        // could be shown.
        UserRepo.openDayBox(2, object : BaseObserver<DayBoxData>() {
            override fun onSuccess(t: BaseResponse<DayBoxData>?) {
                // loadDoubleRewards must run first, because it creates the doubleBinding that the
                // next line fills.
                loadDoubleRewards()
                doubleBinding?.coinNumTv?.text = "${t?.data?.diamonds}"
                val params = mutableMapOf<String, Any>()
                params["reward"] = t?.data?.diamonds ?: 0
                Analytics.track("daily_box_multiple", params)
            }

            override fun onFailure(e: Throwable?) {
                // A failure only reports the error. The ad screen stays until the user closes it.
                listener?.onDayBoxError()
            }
        })
    }

    private fun getDoubleCoin() {
        UserRepo.openDayBox(3, object : BaseObserver<DayBoxData>() {
            override fun onSuccess(t: BaseResponse<DayBoxData>?) {
                diamonds = t?.data?.diamonds ?: 0
                t?.data?.let { doubleTimes = it.multiple }
                val index = turntableConfig?.indexOfFirst { it == "x$doubleTimes" } ?: 1
                val degrees: Float = if (index >= 0) {
                    11.25f + index * 22.5f
                } else {
                    0f
                }

                rotate2 = RotateAnimation(0f, degrees,
                    Animation.RELATIVE_TO_SELF, 0.75f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotate2?.interpolator = LinearInterpolator()
                rotate2?.duration = 500
                rotate2?.fillAfter = true  //执行完不恢复初始状态
                rotate2?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        doubleBinding?.coinNumTv?.text = "${diamonds}"
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })

                val params = mutableMapOf<String, Any>()
                params["reward"] = diamonds
                Analytics.track("daily_box_multiple", params)
            }

            override fun onFailure(e: Throwable?) {
                listener?.onDayBoxError()
            }
        })
    }

    /**
     * Set through setBoxListener. onDayBoxOpend fires on back, on closing the waiting screens, on
     * a successful open and when the double reward screen times out; onDayBoxError fires when a
     * box request fails.
     */
    interface DayBoxOpenListener {
        fun onDayBoxOpend()
        fun onDayBoxError()
    }
}
