/*
 * Shows a vertical, page-by-page feed of recommended videos for one anchor, playing unlocked
 * videos and asking the presenter to unlock locked ones. start puts the video list and anchor id
 * into the intent, and initData reads them back into the adapter. initView wires the ViewPager2
 * pages, the guide overlay and the buttons. Selecting a page either calls presenter.cardOder for a
 * locked item or goes to startPlay, while onCardEnough and onCardNotEnough act on whichever page
 * is current. Playback goes through the process-wide GSYVideoManager, which initView switches to
 * the Exo2 kernel and onDestroy switches back.
 */
package com.cb.bakimkit.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.cb.bakimkit.R
import com.cb.bakimkit.adapter.VideoRecommendAdapter
import com.cb.bakimkit.databinding.ActivityVideoRecommendBinding
import com.cb.bakimkit.holder.VideoRecommendHolder
import com.cb.base.BaseActivity
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.im.view.IVideoRecommendView
import com.cb.report.Analytics
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.user.GuideKeyValue
import com.library.common.view.CommonToast
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.Product
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

class VideoRecommendActivity : BaseActivity<VideoRecommendPresenter, IVideoRecommendView>(),
    IVideoRecommendView, OnLoadMoreListener {

    private var binding: ActivityVideoRecommendBinding? = null
    /**
     * Starts as an empty string, but initData replaces it with the intent extra, which may be
     * null; later uses fall back with ?: 0 or toString(), which turns null into the text "null".
     */
    private var anchorId: String? = ""
    private val adapter by lazy { VideoRecommendAdapter(this) }

    companion object {
        /**
         * The keys "urlList" and "anchorId" must match the ones initData reads. ArrayList is
         * Serializable, so the list travels through the Serializable putExtra overload and comes
         * back with getSerializableExtra.
         */
        fun start(context: Context, urlList: ArrayList<BlurMsgVideoEntity>?, anchorId: String?) {
            val intent = Intent(context, VideoRecommendActivity::class.java)
            intent.putExtra("urlList", urlList)
            intent.putExtra("anchorId", anchorId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_recommend
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        binding = view?.let { ActivityVideoRecommendBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).init()
    }

    override fun createPresenter(): VideoRecommendPresenter? {
        return initPresenter(VideoRecommendPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        //exo2内核
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // Both factories are set before any page can start playing, so every holder's player in
        // this screen uses the Exo2 kernel and its cache manager until onDestroy resets them.
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)

        val binding = this.binding
        if (binding != null) {
            // 返回
            binding.ivBack.setOnClickListener { finish() }
            // 加载更多
            binding.refreshLayout.setOnLoadMoreListener(this)

            //历史推荐
            binding.tvHistoryRecommend.setOnClickListener {
                startActivity(Intent(this, HistoryRecordActivity::class.java))
            }

            // 提示
            if(!GuideKeyValue.getInstance().needShowVideoRecommend()){
                GuideKeyValue.getInstance().saveVideoRecommendShow(true)
                binding.llNewGuide.visible()
                binding.lottieView.playAnimation()
            }
            binding.llNewGuide.setOnClickListener {
                binding.llNewGuide.gone()
                binding.lottieView.cancelAnimation()
            }

            // 举报
            binding.ivMore.setOnClickListener {
                UGCServiceProvider.showPreReportDia(this, 4, anchorId.toString())
            }
            // 设置显示方向
            binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
            binding.viewPager2.adapter = adapter
            // 设置缓存页数
            binding.viewPager2.offscreenPageLimit = 1
            binding.viewPager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A locked item is not played here; cardOder is sent with the anchor id, item
                    // id and "video". An unlocked item goes through startPlay, which checks the
                    // shared manager's state first.
                    val bean = adapter.mList[position]
                    if (!bean.isFree) {//未开通
                        presenter?.cardOder(anchorId,bean.id,"video")
                    } else {// 已解锁
                        startPlay()
                    }
                }
            })
            // Posting waits until the pager has laid out its pages, so the holder for position 0
            // can be found. An empty list gives getOrNull(0) null, so nothing plays, and a locked
            // first item also stays paused.
            binding.viewPager2.post { if (adapter.mList.getOrNull(0)?.isFree == true) playPosition(0) }

            // 拨打视频电话
            adapter.onCallAction = { CallingServiceProvider.call("video_content_page", anchorId) }
        }

        // 远程信息返回
        presenter?.anchorData?.observe(this, { anchorData ->
           anchorData.profile?.like.apply { }
        })

    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // PlayerFactory and CacheFactory are process-wide, so the Ijk kernel and the default (unset) cache
        // manager are restored here; otherwise every later player in the app would keep the Exo2 setup chosen in initView.
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        CacheFactory.setCacheManager(null)
        // Releases the shared players only after the kernel and cache factories are reset, then
        // reports the anchor id, or 0 when none was passed, along with the time spent on the page.
        GSYVideoManager.releaseAllVideos()
        Analytics.track("left_video_content_page", mapOf(
            // 主播 ID
            Pair("anchor_id", anchorId ?: 0),
            // 页面停留时长
            Pair("stay_duration", pageExistTime))
        )
    }

    private fun playPosition(position: Int) {
        // ViewPager2 hosts its pages in an internal RecyclerView at child 0. If that holder is not
        // laid out yet, findViewHolderForAdapterPosition returns null and nothing starts.
        val holder =
            (binding?.viewPager2?.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
        if (holder != null && holder is VideoRecommendHolder) {
            holder.player.startPlayLogic()
        }
    }

    private fun makeData(): List<String> {
        val list: MutableList<String> = ArrayList()
        list.add("https://vt1.doubanio.com/202102020903/722442386dcd5076fd70c4ac2bf093bb/view/movie/M/402710160.mp4")
        list.add("https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8")
        list.add("https://vt1.doubanio.com/202102011621/94e560ba4d88c562e0768f6339822d99/view/movie/M/402690624.mp4")
        list.add("https://vt1.doubanio.com/202101120940/a3e7ae32c21341710eaceba2d2e56039/view/movie/M/402680931.mp4")
        list.add("https://vt1.doubanio.com/202101120938/d05ce0af6cefa6b88dd699e1f8150f2f/view/movie/M/402690672.mp4")
        list.add("https://vt1.doubanio.com/202102051113/07846ae6e7dd67089ff46a4d070b5f5d/view/movie/M/402690752.mp4")
        return list
    }

    override fun initData() {
        val urlList = intent.getSerializableExtra("urlList") as ArrayList<BlurMsgVideoEntity>?
        anchorId = intent.getStringExtra("anchorId")
        // The id must be a decimal integer string, because toInt throws NumberFormatException
        // otherwise. With no id, no page view is tracked and no profile is requested.
        anchorId?.let {
            Analytics.track("video_content_page", mapOf(
                // 主播 ID
                Pair("anchor_id", anchorId!!))
            )
            presenter?.getUserProfile(it.toInt())
        }
        // The null-or-list extra is passed straight to the adapter, so an empty or missing list
        // leaves the pager with no pages.
        adapter.addAll(urlList)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The feed has no paging, so each pull-up only shows the no-more-videos toast.
        // finishLoadMore stops the footer's loading state right away.
        CommonToast.makeText().show(getString(R.string.str_no_more_videos))
        refreshLayout.finishLoadMore()
    }

    override fun onRemoteInfo(anchorData: AnchorData?) {

    }

    override fun onCardNotEnough() {
        // Pauses whatever is playing first. The start button is replaced only under the same
        // condition as startPlay: the manager has a VideoRecommendHolder video at a different
        // position than the current page.
        GSYVideoManager.onPause()
        val position = binding?.viewPager2?.currentItem!!
        val playPosition = GSYVideoManager.instance().playPosition
        if (playPosition >= 0 && GSYVideoManager.instance().playTag == "VideoRecommendHolder" && position != playPosition) {
            val holder =
                (binding?.viewPager2?.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                    position
                )
            if (holder != null && holder is VideoRecommendHolder) {
                val player = holder.player
                // The new listener pauses the video if it is playing. Otherwise it checks the item
                // again and either asks to unlock it once more or plays it if it has become free.
                // An IndexOutOfBoundsException from a changed list is caught and only logged.
                player.startButton.setOnClickListener {
                    if (player.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                        player.onVideoPause()
                    } else {
                        try {
                            val bean = adapter.mList[position]
                            if (!bean.isFree) {//未开通
                                presenter?.cardOder(anchorId,bean.id,"video")
                            } else {// 已解锁
                                player.startPlayLogic()
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun updateLikeCount(pos: Int, count: Int) {

    }

    override fun onCardEnough(videoList: ArrayList<BlurMsgVideoEntity>?) {
        val position = binding?.viewPager2?.currentItem!!
        // Marks the current page's item as free, so selecting it again plays it directly instead
        // of sending another cardOder. This assumes the current page is still the one the unlock
        // was for.
        adapter.mList[position].isFree = true
        startPlay()
    }

    private fun startPlay() {
        val position = binding?.viewPager2?.currentItem!!
        val playPosition = GSYVideoManager.instance().playPosition
        // For example, with the current page at 3 and the manager reporting a video at position 2
        // tagged "VideoRecommendHolder", page 3 starts. If the manager reports -1, another tag, or
        // the same position 3, nothing happens.
        if (playPosition >= 0 && GSYVideoManager.instance().playTag == "VideoRecommendHolder" && position != playPosition) {
            playPosition(position)
        }
    }

    override fun viewAdVipDialog() {
    }

    override fun viewAdCoinDialog() {

    }


    override fun showVipLimit() {

    }

    fun showEmpty() {
        CommonToast.makeText().show(R.string.no_content)
    }

    /**
     * Closing this dialog, like each store dialog below that takes an IStoreCallback, finishes the
     * activity, so leaving it also leaves the video page. Their goCharge callbacks do nothing
     * here.
     */
    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(this, 16,object:
            IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {

            }
        })
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(this, 16,object:IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {

            }
        })
    }

    /**
     * showCardCharge and showAdCard open the same insufficient-balance dialog and differ only in
     * the boolean passed: false here, true in showAdCard.
     */
    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, false, object:IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {

            }
        })
    }

    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, true, object:IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {

            }
        })
    }

    /**
     * No callback is passed here, so dismissing this dialog keeps the activity open, unlike the
     * other store dialogs.
     */
    override fun showPayInsufficientDialog(code: String) {
        StoreServiceProvider.showPayInsufficientDialog(this, code)
    }

    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(this, 16,object: IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(this, 16,object: IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {

            }
        })
    }

    override fun showVipChargeDialog() {
        StoreServiceProvider.showVipChargeDialog(this, 16,object: IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    /**
     * Same close-to-finish behaviour as the other charge dialogs, using the coin charge dialog
     * with the same 16 argument.
     */
    override fun showCoinChargeDialog() {
        StoreServiceProvider.showCoinChargeDialog(this, 16, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }
        })


    }

}
