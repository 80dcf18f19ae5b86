/*
 * Shows a swipeable stack of anchor cards that is filled page by page from the discovery request
 * and plays the cover video of whichever card is on top. initData builds the card layout manager
 * and adapter, sets this fragment as the presenter's request source and starts the first load;
 * results come back through onDataLoadSuccess, onEmptyView and onNetError. The page field is
 * shared state: refreshData resets it to 1, onCardDisappeared increments it near the end of the
 * stack, and setAnchorListData uses it to choose between replacing and appending. Each card
 * appearance cancels the previous status request, fetches fresh online status and starts playback,
 * while each disappearance releases all videos.
 */
package com.cb.bakhomeui.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import com.cb.bakhomeui.R
import com.cb.bakhomeui.adapter.CardStackAdapter
import com.cb.bakhomeui.databinding.FragmentDiscoverBinding
import com.cb.bakhomeui.holder.DiscoverHolder
import com.cb.base.DataReportUtil
import com.event.bus.ZEvent
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.library.common.structure.ListStateView
import com.library.common.view.CommonToast
import com.log.cblog.ZLog
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.repository.HomeRepo
import com.net.httpworker.repository.UserRepo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ui.view.cardstack.CardStackLayoutManager
import com.ui.view.cardstack.CardStackListener
import com.ui.view.cardstack.Direction
import com.ui.view.cardstack.StackFrom
import com.ui.view.cardstack.SwipeableMethod
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoverFragment :
    BaseFragment2<ListStatePresenter<AnchorListData>, ListStateView<AnchorListData>>(),
    CardStackListener, ListStateView<AnchorListData>,
    ListStatePresenter.ListStateRequest<AnchorListData> {
    /**
     * Stays null until initViewBinding binds the inflated view, so every UI access below uses safe
     * calls and does nothing without a view.
     */
    private var viewBinding: FragmentDiscoverBinding? = null
    private var cardStackLayoutManager: CardStackLayoutManager? = null
    /**
     * Holds the user-status request for the current top card; it is replaced every time a card
     * appears.
     */
    private var mDisposable: Disposable? = null
    private var cardStackAdapter: CardStackAdapter? = null
    /**
     * Taken from a loaded page's config when present, and passed as the mute flag to the video
     * manager before each playback.
     */
    private var isVoice = false
    private var country_code = ""
    /**
     * Page sent with the request; 1 makes the response replace the stack, any higher value appends
     * to it.
     */
    private var page = 1

    override fun getLayoutResId(): Int {
        return R.layout.fragment_discover
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentDiscoverBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        needEventBus = true
        // The retry action on the state view hides it and reloads from the first page.
        viewBinding?.multipleView?.setListener {
            viewBinding?.multipleView?.visibility = View.GONE
            refreshData()
        }

    }

    /**
     * The layout manager and adapter are built before the first load so that setAnchorListData has
     * an adapter to fill, and the request source is set before start().
     */
    override fun initData() {
        initCardStackView()
        GSYVideoManager.releaseAllVideos()
        super.presenter?.request = this
        refreshData()
        DataReportUtil.onDiscoverPageShow()
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ListStatePresenter<AnchorListData> {
        // The presenter is a ViewModel scoped to this fragment; the cast is unchecked because the
        // class literal carries no type argument.
        return ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<AnchorListData>
    }



    override fun onResume() {
        super.onResume()
        // Replays the appearance of the current top card, restarting its video and status refresh
        // after onPause released all players.
        cardStackLayoutManager?.run {
            onCardAppeared(topView, topPosition)
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun getRequest(): Observable<BaseResponse<AnchorListData>>? {
        return HomeRepo.buildDiscoveryV2Request(page,1)
    }

    override fun getDataCount(): Int {
        // Counts every loaded card, including ones already swiped away, and is 0 before the
        // adapter exists.
        return cardStackAdapter?.itemCount ?: 0
    }

    override fun onDataLoadSuccess(data: AnchorListData?) {
        setAnchorListData(data)
    }

    override fun onRequestFinish() {

    }

    override fun onEmptyView() {
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    override fun onNetError() {
        // Unlike onEmptyView, a network error also removes all cards before showing the state
        // view.
        cardStackAdapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        CommonToast.makeText().show(R.string.net_error)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    private fun initCardStackView() {
        cardStackLayoutManager = CardStackLayoutManager(context, this).also {
            it .setStackFrom(StackFrom.Top)
        }
        // Three cards are drawn at once, and a swipe counts once the card has moved 15 percent of
        // the threshold distance, in any direction, by hand or automatically.
        cardStackLayoutManager?.setVisibleCount(3)
        cardStackLayoutManager?.setTranslationInterval(10.0f)
        cardStackLayoutManager?.setScaleInterval(0.9f)
        cardStackLayoutManager?.setSwipeThreshold(0.15f)
        cardStackLayoutManager?.setMaxDegree(20.0f)
        cardStackLayoutManager?.setDirections(Direction.FREEDOM)
        cardStackLayoutManager?.setCanScrollHorizontal(true)
        cardStackLayoutManager?.setCanScrollVertical(true)
        cardStackLayoutManager?.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        cardStackLayoutManager?.setOverlayInterpolator(LinearInterpolator())
        viewBinding?.cardstackview?.layoutManager = cardStackLayoutManager

        cardStackAdapter= CardStackAdapter(context)
        viewBinding?.cardstackview?.adapter = cardStackAdapter
        // A maximum of zero pooled views for view type 0 means views of that type are not kept in
        // the pool for reuse.
        viewBinding?.cardstackview?.recycledViewPool?.setMaxRecycledViews(0,0)
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {

    }

    override fun onCardSwiped(direction: Direction) {

    }

    override fun onCardRewound() {

    }

    override fun onCardCanceled() {

    }



    /**
     * 刷新数据
     */
    private fun refreshData( ) {
        // Only the page is reset here; the presenter's start() performs the load and its success
        // replaces the stack.
        page=1
        getRequest()
        super.presenter?.start()
    }

    private fun setAnchorListData(data: AnchorListData?) {
        // Null data leaves the current cards untouched.
        data ?: return
        data.config?.let {
            isVoice = it.isVoice
        }
        // The first page replaces the stack, so it is not checked against the cards it replaces.
        val tempList= if (page == 1) data.list else getNoDuplicateList(data.list)
        // The first page clears the adapter before the empty check, so an empty first page leaves
        // no cards at all.
        if (page == 1) {
            cardStackAdapter?.clear()
            if (tempList == null||tempList.isEmpty()){
                return
            }
            viewBinding?.multipleView?.visibility = View.GONE
            cardStackAdapter?.addAll(tempList)
        } else {
            if (tempList == null||tempList.isEmpty()){
                return
            }
            viewBinding?.multipleView?.visibility = View.GONE
            cardStackAdapter?.addAll(tempList)
        }
    }

    /**
     * Set difference by AnchorBean equality: with loaded cards [A, B] and a new page [B, C, C] the
     * result is [C], returned in hash-set order rather than response order.
     */
    private fun getNoDuplicateList(newList: List<AnchorBean>?): List<AnchorBean>? {
        newList ?: return null
        if (cardStackAdapter?.list != null) {
            val otherSet: MutableSet<AnchorBean> = HashSet(newList)
            val mineSet: MutableSet<AnchorBean> = HashSet(cardStackAdapter?.list!!)
            otherSet.removeAll(mineSet)
            return ArrayList(otherSet)
        }
        return newList
    }

    override fun onCardAppeared(view: View?, position: Int) {
        // Cancelling the previous status request keeps an earlier card's late response from
        // updating that card after another one has become the top card.
        mDisposable?.dispose()
        mDisposable = null
        val size = cardStackAdapter?.list?.size ?: -1
        if (size == -1 || position >= size) return
        val bean = cardStackAdapter?.list?.get(position)
        refreshUserStatus(position, bean)
        startPlayVideoByPosition(position, bean?.cover_video)
        DataReportUtil.onDiscoverCardShow("${bean?.id}")
    }

    override fun onCardDisappeared(view: View, position: Int) {
        ZLog.d("Discover", "position = $position")
        releaseVideoByPosition(position)
        ZLog.d("Discover", "data count = " + getDataCount())
        // When the leaving card is the last one loaded, for example position 9 of 10 cards, the
        // empty state is shown.
        if ( getDataCount() - 1 <= position) {
            onEmptyView()
        }
        val size = cardStackAdapter?.itemCount ?: -1
        if (size == -1) return
        // Prefetch trigger: with 10 cards loaded, the next page is requested when position 6
        // leaves, while three cards remain; the equality test fires once per loaded count.
        if (position == size - (4)) {
            page++
            super.presenter?.start()
            ZLog.d("Discover", "page = $page")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) return
        val eventId = event.eventId
        // Only an event with this id reloads the stack from the first page.
        if (eventId == 9015) {
            refreshData()
        }
    }

    /**
     * 释放播放器
     */
    private fun releaseVideoByPosition(position: Int) {
        val size = cardStackAdapter?.itemCount ?: -1
        // Skips positions beyond the loaded cards; otherwise every player is released, not only
        // the one at this position.
        if (size != -1 && position > size - 1) return
        GSYVideoManager.releaseAllVideos()
        ZLog.d("teddy", "releaseVideoByPosition = $position")
    }

    /**
     * 开始播放视频
     *
     * @param position 位置
     * @param url      播放地址
     */
    private fun startPlayVideoByPosition(position: Int, url: String?) {
        val size = cardStackAdapter?.itemCount ?: -1
        if (size != -1 && position > size - 1) return
        // The holder is found by layout position and is null when that card has no view laid out,
        // in which case nothing plays; the url is only logged.
        val holder = viewBinding?.cardstackview?.findViewHolderForLayoutPosition(position) as DiscoverHolder?
        ZLog.d("teddy", "DiscoverFragment url=$url")
        // The mute flag is set on the shared manager before playback starts.
        GSYVideoManager.instance().setNeedMute(isVoice)
        holder?.player?.startPlayLogic()
    }

    private fun refreshUserStatus(position: Int, bean: AnchorBean?) {
        // On a successful response the bean's online flag is updated and only that item is rebound
        // with the "refresh_online" payload.
        mDisposable = UserRepo.getUserStatus(this, bean?.id)
            ?.subscribe { response ->
                mDisposable?.dispose()
                val data = response?.data
                if (response?.isSuccess == true && data != null) {
                    bean?.online = data.online
                    cardStackAdapter?.notifyItemChanged(position, "refresh_online")
                }
            }
    }

    companion object
}
