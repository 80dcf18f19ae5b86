/*
 * Shows an anchor's profile page: initData asks the presenter for the profile and the comments,
 * and the observers set up in createObserver render whatever arrives into the header, info, album,
 * label and comment views. Four view bindings share one inflated root. Buttons open the chat, a
 * throttled video call, the report dialog, a like request and an album preview whose result can
 * mark the albums unlocked. The back arrow and the back key may first show an interstitial ad,
 * once, through the presenter's isShowAd flag. The lifecycle methods drive the shimmer, two header
 * video players and analytics, and a blocking event with id 9015 closes the page.
 */
package com.cb.bakhomeui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bakhomeui.R
import com.cb.bakhomeui.adapter.AnchorImgAdapter
import com.cb.bakhomeui.adapter.AnchorImgDecoration
import com.cb.bakhomeui.adapter.AnchorImgHelper
import com.cb.bakhomeui.adapter.CommentContentAdapter
import com.cb.bakhomeui.adapter.CommentListAdapter
import com.cb.bakhomeui.databinding.ActivityAnchorInfoBinding
import com.cb.bakhomeui.databinding.AnchorCommentLayoutBinding
import com.cb.bakhomeui.databinding.AnchorHeaderLayoutBinding
import com.cb.bakhomeui.databinding.AnchorInfoLayoutBinding
import com.cb.base.BaseActivity
import com.cb.base.DataReportUtil
import com.cb.home.AnchorHomePresenter
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.cb.tools.AgeUtil
import com.event.bus.ZEvent
import com.gyf.immersionbar.ImmersionBar
import com.library.common.App
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.gone
import com.library.common.ext.init
import com.library.common.ext.setThrottleListener
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.library.common.utils.UIUtils
import com.library.common.view.CommonToast
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.LabelSub
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description   :主播个人主页
 */
@Route(path = "/home/anchor/activity")
class AnchorHomeActivity : BaseActivity<AnchorHomePresenter, IBaseView>(), View.OnClickListener {
    private var viewBinding: ActivityAnchorInfoBinding? =
        null
    private var headerBinding: AnchorHeaderLayoutBinding? =
        null
    private var infoBinding: AnchorInfoLayoutBinding? =
        null
    private var commentBinding: AnchorCommentLayoutBinding? = null
    private var anchorImgAdapter: AnchorImgAdapter? = null
    private var anchorImgHelper: AnchorImgHelper? = null
    private var count: Int = 0

    @Autowired
    @JvmField
    var source: String? = null

    @Autowired
    @JvmField
    var anchorId: Int = 0
    private var mAnchor: AnchorData? = null
    private var mAnchorName: String? = ""
    private var isVoice = true//是否是音频
    /**
     * Holds the subscription that adds label chips in refreshAnchorUI; each refresh reassigns it,
     * and onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    private val commentContentAdapter by lazy {
        CommentContentAdapter()
    }
    private val commentListAdapter by lazy {
        CommentListAdapter()
    }
    /**
     * Pixel sizes for 10 dp and 6 dp, worked out on first use; genTextView uses hor for a chip's
     * side padding and end margin, and ver for its vertical padding and top margin.
     */
    private val hor by lazy {
        UIUtils.dip2px(
            this,
            10f
        )
    }
    private val ver by lazy {
        UIUtils.dip2px(
            this,
            6f
        )
    }
    /**
     * Text color of every label chip.
     */
    private val color by lazy {
        Color.parseColor("#8033E5")
    }

    @JvmField
    @Autowired
    var isFromChatting = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_anchor_info
    }

    /**
     * The three sub-bindings are bound to viewBinding's root rather than to view, so all four
     * refer to one layout; if view is null every binding stays null and the later ?. calls do
     * nothing.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let {
            ActivityAnchorInfoBinding.bind(it)
        }
        headerBinding = viewBinding?.root?.let {
            AnchorHeaderLayoutBinding.bind(it)
        }
        infoBinding = viewBinding?.root?.let {
            AnchorInfoLayoutBinding.bind(it)
        }
        commentBinding = viewBinding?.root?.let {
            AnchorCommentLayoutBinding.bind(it)
        }
    }

    override fun createPresenter(): AnchorHomePresenter? {
        return initPresenter(AnchorHomePresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // anchorId is read further down in this method and in initData, so the routed extras have
        // to be injected before that.
        RouteHelper.inject(this)
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true)
            .keyboardEnable(true).init()
        // Picks the Ijk player backend before onResume resumes either header video player.
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        DataReportUtil.onPageShow("personalhomepage_show", source)
        //占位
        viewBinding?.nestedScrollView?.visibility = View.INVISIBLE
        viewBinding?.anchorBottomLayout?.visibility = View.INVISIBLE
        //不让labelFlowView con't scroll
        infoBinding?.labelFlowView?.setNestedScrollingEnabled(false)
        // Horizontal album strip with 6 dp item spacing.
        val anchorImgLayoutManager = LinearLayoutManager(this)
        anchorImgLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        infoBinding?.rcAnchorImg?.setLayoutManager(anchorImgLayoutManager)
        infoBinding?.rcAnchorImg?.addItemDecoration(
            AnchorImgDecoration(
                UIUtils.dip2px(
                    this,
                    6f
                )
            )
        )
        anchorImgAdapter = AnchorImgAdapter(this)
        infoBinding?.rcAnchorImg?.setAdapter(anchorImgAdapter)

        anchorImgHelper = AnchorImgHelper(headerBinding?.videoPlayerMain)
        // The id is compared as text, so anchorId 123 matches a uid of "123"; on the user's own
        // profile the shimmer and the message button are hidden.
        if ("" + anchorId == UserManager.instance().uid) {
            viewBinding?.shimmerLayout?.visibility = View.INVISIBLE
            viewBinding?.btnStartMessage?.visibility = View.INVISIBLE
        }
        // Behaves like onBackPressed: while the presenter's isShowAd is set it goes through
        // showAd, otherwise it finishes; with no presenter the tap does nothing.
        viewBinding?.ivBack?.setOnClickListener {
            getPresenter()?.run {
                if (isShowAd) {
                    showAd()
                } else {
                    finish()
                }
            }
        }
        viewBinding?.ivReport?.setOnClickListener {
            UGCServiceProvider.showPreReportDia(
                this,
                1,
                "" + anchorId
            )
        }
        // Opens the preview at the tapped item; the whole adapter list, the anchor and the tapped
        // position (sent as both index and position) go with it, and onActivityResult handles the
        // reply.
        anchorImgAdapter?.setOnItemClickListener(BaseRVAdapter.OnItemClickListener<AlbumVideoBean?> { pos: Int, item: AlbumVideoBean? ->
            doReportImgVideoed()
            DataReportUtil.onAnchorImgClick(anchorId)
            val intent = Intent(App.getContext(), ImgPreviewActivity::class.java)
            intent.putParcelableArrayListExtra(
                "album",
                anchorImgAdapter?.getList() as ArrayList<out Parcelable?>?
            )
            intent.putExtra("anchor", mAnchor)
            // The flag is true unless mAnchor exists and says false, so it is also true before any
            // profile has loaded.
            intent.putExtra("albums_unlock", mAnchor?.isAlbums_unlock != false)
            intent.putExtra("index", pos)
            intent.putExtra("position", pos)
            startActivityForResult(intent, 8989)
        })

        viewBinding?.btnStartMessage?.setOnClickListener {
            goChatActivity()
        }
        // The bottom video button and the header call icon run the same call action, each
        // throttled with a 1000 ms window.
        viewBinding?.btnStartVideo?.let {
            it.setThrottleListener(1000L) {
                goVideoActivity()
            }
        }
        headerBinding?.ivVideoCall?.let {
            it.setThrottleListener(1000L) {
                goVideoActivity()
            }
        }
        headerBinding?.llLikeView?.setOnClickListener {
            getPresenter()?.like(anchorId)
        }
        initCommentLayout()
    }

    /**
     * Users whose role is 4 get the comment card hidden, though both lists are still set up: a
     * two-column ratings grid and a vertical comment list. The top arrow and the all-comments row
     * both go through onClick to expandOrFold.
     */
    private fun initCommentLayout() {
        //根据角色判断是否显示评论内容
        if (UserManager.instance().role == 4) {
            commentBinding?.commentCardView?.gone()
        } else {
            commentBinding?.commentCardView?.visible()
        }
        commentBinding?.apply {
            rvContent.init(
                GridLayoutManager(this@AnchorHomeActivity, 2),
                commentContentAdapter,
                false
            )
            rvCommentList.init(
                LinearLayoutManager(this@AnchorHomeActivity, RecyclerView.VERTICAL, false),
                commentListAdapter,
                false
            )
            ivTopUnfold.setOnClickListener(this@AnchorHomeActivity)
            llAllComments.setOnClickListener(this@AnchorHomeActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTopUnfold, R.id.llAllComments -> {
                expandOrFold()
            }
        }
    }

    /**
     * Flips the presenter's fold flag, whose observer in createObserver swaps the icons and text.
     * It then gives the adapter's full list and the new flag to foldOrExpand so the shown rows
     * match.
     */
    private fun expandOrFold() {
        getPresenter()?.fold?.value = getPresenter()?.fold?.value!!.not()
        commentListAdapter.foldOrExpand(
            commentListAdapter.getFullDataList(),
            getPresenter()?.fold?.value!!
        )
    }

    /**
     * Both requests start before the observers are attached; their results reach the screen only
     * through the observers made in createObserver.
     */
    override fun initData() {
        getPresenter()?.getUserProfile(anchorId)
        getPresenter()?.getAnchorComments(anchorId)
        createObserver()
    }

    private fun createObserver() {
        getPresenter()?.apply {
            // Each emission re-renders the whole profile through refreshAnchorUI.
            anchorData.observe(this@AnchorHomeActivity) {
                refreshAnchorUI(it)
            }
            // For every like result the page posts event 9017 with the anchor id, whether
            // checkLike equals 1, and the like count (0 when profile is null), and then updates
            // the heart and counters.
            likeData.observe(this@AnchorHomeActivity) {
                count += 1
                EventBus.getDefault().post(
                    ZEvent(
                        9017,
                        anchorId,
                        it?.checkLike == 1,
                        it?.profile?.like ?: 0
                    )
                )
                refreshLikeImageAndCount(it)
            }
            anchorCommentData.observe(this@AnchorHomeActivity) {
                it?.let { comment ->
                    refreshCommentData(comment)
                }
            }
            // While fold is true both icons show the unfold image and the text offers all
            // comments; when false they show the fold image and the fold-up text.
            fold.observe(this@AnchorHomeActivity) {
                commentBinding?.apply {
                    ivFoldIcon.setImageResource(if (it) R.drawable.ic_home_unfold_bakbak else R.drawable.ic_home_fold)
                    ivTopUnfold.setImageResource(if (it) R.drawable.ic_home_unfold_bakbak else R.drawable.ic_home_fold)
                    tvFoldDesc.text =
                        getString(if (it) R.string.str_all_comments else R.string.str_fold_up)
                }
            }
            // Only a value of 1 shows the centered toast; other values do nothing.
            isLikedLiveData.observe(this@AnchorHomeActivity){
                if (it == 1){
                    CommonToast.makeText().showCenter(getString(R.string.str_like_her))
                }
            }
        }

    }

    /**
     * mark_score fills both the score text and the star bar, list_total the count text, mark_count
     * the two-column grid, and mark_list the comment list through the one-argument foldOrExpand.
     */
    private fun refreshCommentData(comment: AnchorCommentEntity) {
        commentBinding?.apply {
            tvRatingScore.text = String.format(getString(R.string.str_score), comment.mark_score)
            ratingBar.rating = comment.mark_score.toFloat()
            tvRatingCount.text =
                String.format(getString(R.string.str_rating_count), comment.list_total)
            commentContentAdapter.setNewData(comment.mark_count)
            commentListAdapter.foldOrExpand(comment.mark_list?.toMutableList())
        }
    }

    //恢复播放
    override fun onResume() {
        super.onResume()
        viewBinding?.shimmerLayout?.startShimmerAnimation()
        headerBinding?.videoPlayer?.onVideoResume()
        headerBinding?.videoPlayerMain?.onVideoResume()
        // Each resume logs anchor_profile_page with the id as text; onPause logs the leave event
        // with the stay duration.
        var map = LinkedHashMap<String, Any>()
        map.put("anchor_id", anchorId.toString())
        Analytics.track("anchor_profile_page", map)
    }

    // The preview answers 8989 once the user has unlocked the album there.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The resultCode is checked, not the requestCode.
        if (resultCode == 8989) mAnchor?.isAlbums_unlock = true
    }

    override fun onPause() {
        super.onPause()
        viewBinding?.shimmerLayout?.stopShimmerAnimation()
        headerBinding?.videoPlayer?.onVideoPause()
        headerBinding?.videoPlayerMain?.onVideoPause()
        var map = LinkedHashMap<String, Any>()
        map.put("stay_duration", this.getStayDuration())
        map.put("anchor_id", anchorId.toString())
        Analytics.track("left_anchor_profile_page", map)
    }

    /**
     * Disposing ends any label chips still on their way, and both players are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        headerBinding?.videoPlayer?.release()
        headerBinding?.videoPlayerMain?.release()
    }

    /**
     * Reads the shared pay-event value and sets its order source to the profile call. When an
     * anchor is given it also sets the anchor id and an anchor type taken from sub_item, then
     * stores the value back with setPayEventValue.
     */
    private fun setPaySource(bean: AnchorBean?) {
        var ped = getPayEventValue()
        ped.order_source = "anchor_profile_call"
        if (bean != null) {
            ped.anchor_id = "" + bean.id
            ped.anchor_type = "" + bean.sub_item
        }
        setPayEventValue(ped)
    }

    /**
     * A null emission changes nothing. mAnchor and the pay source are only set when data.anchor is
     * present, so mAnchor can stay null even after the content has been shown.
     */
    private fun refreshAnchorUI(data: AnchorData?) {
        if (data == null) return
        viewBinding?.nestedScrollView?.visibility = View.VISIBLE
        isVoice = data.config.isVoice
        infoBinding?.apply {
            tvAnchorId.text = String.format(getString(R.string.str_anchor_id), data.anchor.id)
            tvFansCount.text =
                String.format(getString(R.string.str_fans_count), data.profile.like)
        }
        data.anchor?.apply {
            mAnchor = data
            setPaySource(this)
            mAnchorName = nickname
            headerBinding?.tvAnchorName?.text = nickname
            headerBinding?.tvAge?.text = AgeUtil.getAge(birthday)
            viewBinding?.tvPrice?.text = "$price"
            ImageLoader.loadImg(
                this@AnchorHomeActivity,
                country_icon,
                headerBinding?.ivCountry,
                R.drawable.shape_placeholder
            )
            infoBinding?.tvAnchorProfile?.text =
                if (introduction.isNullOrEmpty()) offical_desc else introduction
            // Uses introduction first, then offical_desc, and the str_girl_desc string when both
            // are null or empty.
            infoBinding?.tvAnchorProfile?.text =
                if (introduction.isNullOrEmpty()) {
                    if (offical_desc.isNullOrEmpty()) {
                        getString(R.string.str_girl_desc)
                    } else {
                        offical_desc
                    }
                } else {
                    introduction
                }
            // With an empty height the text is the fixed "170cm/50kg" and weight is ignored;
            // otherwise height and weight are joined with a slash.
            headerBinding?.tvHeightWeight?.text =
                if (!TextUtils.isEmpty(height)) String.format("%s/%s", height, weight) else String.format(
                    "%s/%s",
                    "170cm",
                    "50kg"
                )

            // The drawable name is built from levels, so levels 3 looks up ic_level_3;
            // getIdentifier returns 0 when no drawable has that name.
            val levelRes = resources.getIdentifier("ic_level_$levels", "drawable", packageName)
            headerBinding?.ivLevel?.setImageResource(levelRes)
            // online 1 shows the offline icon, 2 the busy icon, and every other value the online
            // icon.
            when (online) {
                1 -> {
                    viewBinding?.apply {
                        this.ivOnlineStatus.setImageResource(R.drawable.ic_offline)
                    }
                }
                2 -> {
                    viewBinding?.apply {
                        this.ivOnlineStatus.setImageResource(R.drawable.ic_busy)
                    }
                }
                else -> {
                    viewBinding?.apply {
                        this.ivOnlineStatus.setImageResource(R.drawable.ic_online)
                    }
                }
            }
            viewBinding?.anchorBottomLayout?.visibility = View.VISIBLE
            // Free anchors get the free tag, a shake animation on it and the free-call icon in the
            // header.
            if (is_free == 1) {
                viewBinding?.tvFreeView?.apply {
                    visibility = View.VISIBLE
                }
                // The tag moves from 0 to 5 px along x, and CycleInterpolator(5f) repeats that
                // back and forth five times within the 1000 ms.
                val translateAnimation = TranslateAnimation(0f, 5f, 0f, 0f)
                translateAnimation.interpolator = CycleInterpolator(5f)
                translateAnimation.duration = 1000
                viewBinding?.tvFreeView?.startAnimation(translateAnimation)
                headerBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_video_call_free)
            }
            // The strip starts from albumVideo (or an empty list) and gets one AlbumVideoBean per
            // entry in data.albums, with only img set. If the list ends up empty, the avatar alone
            // becomes its single item.
            var totalMuallity = albumVideo
            if (totalMuallity == null) {
                totalMuallity = ArrayList()
            }
            data.albums?.let {
                for (bean in it) {
                    var albumVideoBean = AlbumVideoBean()
                    albumVideoBean.img = bean.resource
                    totalMuallity.add(albumVideoBean)
                }
            }
            if (totalMuallity.isNotEmpty()) {
                anchorImgAdapter?.addAll(totalMuallity)
            } else {
                var avatarBean = AlbumVideoBean()
                avatarBean.img = avatar
                anchorImgAdapter?.add(avatarBean)
            }
            ImageLoader.loadImg(
                this@AnchorHomeActivity,
                avatar,
                headerBinding?.ivAnchorAvatar,
                R.drawable.shape_placeholder
            )
        }

        data.profile?.run {
            // nextInt(19) gives 0 to 18, so the shown connection rate lies between 80% and 98% and
            // is drawn anew on each refresh.
            headerBinding!!.tvLikeCount.text = like.toString()
            headerBinding?.tvConnectionRate?.text =
                String.format("%s%%", Random().nextInt(19) + 80)
        }
        //添加 tag 标签
        disposable = data.labels?.run {
            Observable.fromIterable(this).subscribeOn(Schedulers.io()).flatMap {
                Observable.fromIterable(it.sub)
            }.flatMap {
                Observable.just(genTextView(it))
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    infoBinding?.labelFlowView?.addView(it)
                }
        }
    }

    //生成 label element
    private fun genTextView(sub: LabelSub): TextView {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = ver
        params.marginEnd = hor
        return TextView(this).apply {
            setBackgroundResource(R.drawable.shape_personal_label)
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            setLines(1)
            textSize = 13f
            setPadding(hor, ver, hor, ver)
            text = sub.name
            setTextColor(color)
            layoutParams = params
        }
    }

    //刷新点赞图标和数字
    private fun refreshLikeImageAndCount(data: AnchorData?) {
        data?.apply {
            if (checkLike == 1) {
                headerBinding?.lottieView?.playAnimation()
                headerBinding?.ivLike?.isSelected = true
            } else {
                headerBinding?.ivLike?.isSelected = false
                headerBinding?.lottieView?.cancelAnimation()
                headerBinding?.lottieView?.frame = 0
            }
            EventBus.getDefault().postSticky(ZEvent(9016))
            headerBinding?.tvLikeCount?.text = data.profile?.like.toString()
            infoBinding?.tvFansCount?.apply {
                text = String.format(getString(R.string.str_fans_count), data.profile.like)
            }
        }

    }

    /**
     * Opens the chat with this anchor, then logs click_msg with the source page and the numeric
     * anchor id, and reports the click with the routed source.
     */
    private fun goChatActivity() {
        RouteHelper.startChattingActivity(anchorId.toString())
        var map = LinkedHashMap<String, Any>()
        map["source_page"] = "anchor_profile_page";
        map.put("anchor_id", anchorId)
        //按钮点击
        Analytics.track("click_msg", map)
        DataReportUtil.onAnchorPageMessageClick(source)
    }

    //跳转语音视频聊天页面
    private fun goVideoActivity() {
        CallingServiceProvider.call("anchor_profile_page",anchorId.toString())
    }

    /**
     * Only when UserManager has no image-tap record for this anchor does it store one and report
     * the click.
     */
    private fun doReportImgVideoed() {
        if (!UserManager.instance().checkHasReportImgVideo(anchorId.toString())) {
            UserManager.instance().addVideoedAnchor(anchorId.toString())
            DataReportUtil.onAnchorImgClick(anchorId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) return
        when (event.eventId) {
            9015 -> {
                var block = event.params[0] as Block
                if (block.block && block.uid == anchorId.toString()) {
                    finish()
                }
            }
        }
    }

    /**
     * Without a presenter the default back handling runs; with one, a press while isShowAd is set
     * goes to showAd instead of closing.
     */
    override fun onBackPressed() {
        if (getPresenter() == null) {
            super.onBackPressed()
        }
        getPresenter()?.run {
            if (isShowAd) {
                showAd()
            } else {
                super.onBackPressed()
            }
        }

    }

    /**
     * Clears isShowAd first, so a later back press closes the page directly. Logs ad_call with the
     * placement id (empty when null) and whether the ad is ready. A ready ad is shown and the page
     * stays open until onAdClose; otherwise the page finishes at once.
     */
    private fun showAd() {
        getPresenter()?.isShowAd = false
        //Advert
        var id = AdvertFactory.create().getAdId(1)
        var isReady = AdvertFactory.create().isReady(id)
        var params = LinkedHashMap<String, Any>()
        params.put("placement_id", id ?: "")
        params.put("adFormat", "Interstitial")
        params.put("placement", "close_anchor_profile_page")
        params.put("ad_if_ready", isReady)
        Analytics.track("ad_call", params)
        if (AdvertFactory.create().isReady(id)) {
            AdvertFactory.create().showAd(id, this, object : AdvertAdapterListener() {
                override fun onAdShow(data: AdvertInfo?) {
                    super.onAdShow(data)
                    //send ad_show event
                    var params = LinkedHashMap<String, Any>()
                    params.put("placement_id", data?.placementId ?: "")
                    params.put("adFormat", data?.adFormat ?: "")
                    params.put("placement", "close_anchor_profile_page")
                    Analytics.track("ad_show", params)
                }

                // Logs the ad's revenue details, using empty strings or 0.0 for missing values,
                // and only then closes the page.
                override fun onAdClose(data: AdvertInfo?) {
                    super.onAdClose(data)
                    var params = LinkedHashMap<String, Any>()
                    params.put("countryCode", data?.countryCode ?: "")
                    params.put("revenue", data?.revenue ?: 0.0)
                    params.put("currency", data?.currency ?: "")
                    params.put("networkName", data?.networkName ?: "")
                    params.put("adUnitild", data?.adUnitild ?: "")
                    params.put("adFormat", data?.adFormat ?: "")
                    params.put("placement", "close_anchor_profile_page")
                    Analytics.track("ad_revenue", params)
                    finish()
                }

                override fun onAdEnd(data: AdvertInfo?) {
                    super.onAdEnd(data)
                    //send ad_complete event
                    var params = LinkedHashMap<String, Any>()
                    params.put("placement_id", data?.placementId ?: "")
                    params.put("adFormat", data?.adFormat ?: "")
                    params.put("placement", "close_anchor_profile_page")
                    Analytics.track("ad_complete", params)
                }
            })
        } else {
            finish()
        }
    }
}
