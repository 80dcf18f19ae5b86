/*
 * Shows a paged two-column grid of anchors filtered by a country code, with a horizontal country
 * strip and a filter popup that both change the code and reload from page 1. The fragment asks
 * HotPresenter for data through getAnchorList and gets results back through the IHotView
 * callbacks, which fill the adapters and switch between the list and a shared empty/error view.
 * Paging state is kept in page and country_code, which the refresh, load-more and error paths all
 * read and adjust. It also runs a daily box entry that may play a rewarded ad before showing a
 * dialog, and sends analytics for page enter and leave, visible anchors and ad events.
 */
package com.cb.bakhomeui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bakhomeui.R
import com.cb.bakhomeui.activity.RankActivity
import com.cb.bakhomeui.adapter.CountryAdapter
import com.cb.bakhomeui.adapter.HotAnchorAdapter
import com.cb.bakhomeui.databinding.FragmentHotABinding
import com.cb.bakhomeui.dialog.LanguageFilterPopupA
import com.cb.home.HotPresenter
import com.cb.home.IHotView
import com.cb.report.Analytics
import com.cb.router.provider.SignServiceProvider
import com.cb.router.service.sign.IDayBoxCallback
import com.event.bus.ZEvent
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.structure.BaseFragment2
import com.library.common.ext.visible
import com.library.common.user.GuideKeyValue
import com.library.common.user.UserManager
import com.log.cblog.ZLog
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.ui.view.dialog.SuperLikeDialogBak
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HotFragment : BaseFragment2<HotPresenter, IHotView>(), OnRefreshLoadMoreListener, IHotView {

    /**
     * Filter code sent with every list request and analytics event; starts as "ALL" and is
     * replaced by onLanguageList, the popup and the country strip.
     */
    var country_code: String? = "ALL"

    var viewBinding: FragmentHotABinding? = null
    /**
     * Grid adapter whose itemCount decides between the list and the empty/error view, and whose
     * list is used for duplicate filtering and visibility counting.
     */
    private var adapter: HotAnchorAdapter? = null
    var countryAdapter: CountryAdapter? = null
    var popup: LanguageFilterPopupA? = null
    /**
     * Last requested page: reset to 1 on refresh, raised on load more, and stepped back on a
     * network error after page 1, so the next load more asks for the same page again.
     */
    private var page = 1
    /**
     * Read by both scroll callbacks: while false, a slow settling fling is stopped and an idle
     * list updates the to-top button.
     */
    private var isUserControl = false

    /**
     * Anchor ids seen on screen, appended without de-duplication and sent to analytics in one
     * event once 10 or more are buffered.
     */
    private val showData by lazy { mutableListOf<String>() }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hot_a
    }

    /**
     * Binding is null when the view is null, so every access below uses safe calls and does
     * nothing before binding or after onDestroyView.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentHotABinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Needed for the two @Subscribe methods below to receive events.
        setNeedEventBus(true)
        //刘海屏|全面屏设置
        val height: Int = ImmersionBar.getStatusBarHeight(this)
        // The cast expects coordinatorLayout to sit in a RelativeLayout; its top margin is set to
        // the status bar height so content starts below the bar.
        val params: RelativeLayout.LayoutParams? =
            viewBinding?.coordinatorLayout?.layoutParams as RelativeLayout.LayoutParams?
        params?.topMargin = height
        viewBinding?.ivToTop?.visibility = View.VISIBLE
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        adapter = HotAnchorAdapter(context)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding?.recyclerView?.layoutManager = layoutManager
        viewBinding?.recyclerView?.adapter = adapter
        // Retry from the empty/error view: autoRefresh starts the spinner, which leads to
        // onRefresh, and the view is hidden at once.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
            viewBinding?.multipleView?.visibility = View.GONE
        }

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding?.countryRecyclerview?.layoutManager = linearLayoutManager
        countryAdapter = CountryAdapter(context)
        viewBinding?.countryRecyclerview?.adapter = countryAdapter

        viewBinding?.appNameTv?.setOnClickListener {

        }

        viewBinding?.rankBtn?.setOnClickListener {
            startActivity(Intent(it.context, RankActivity::class.java))
            Analytics.track("click_rang")
        }

        // Role 4 skips both ad and dialog; other roles go through showAd, which ends in the day
        // box dialog with or without an ad.
        viewBinding?.dayBoxBtn?.setOnClickListener {
            Analytics.track("click_daily_box")
            if (UserManager.instance().role == 4) {
                return@setOnClickListener
            }
            showAd()
        }
        viewBinding?.dayBoxStatusTv?.setOnClickListener {
            Analytics.track("click_daily_box")
            if (UserManager.instance().role == 4) {
                return@setOnClickListener
            }
            showAd()
        }

        // popup is only non-null after onLanguageList has run, so a tap before the language list
        // arrives does nothing.
        viewBinding?.ivFilter?.setOnClickListener {
            popup?.showLangagePopup(
                country_code,
                it,
                object : LanguageFilterPopupA.OnSelectCountryListener {
                    override fun onSelect(country: CountryBean) {
                        countryAdapter?.updateSelectIndex(country.code)
                        country_code = country.code
                        trackEnterEvent(country_code)
                        // autoRefreshAnimationOnly shows the spinner without calling the listener,
                        // so onRefresh is called directly to load page 1 for the new code.
                        viewBinding?.refreshLayout?.let { refreshLayout ->
                            refreshLayout.autoRefreshAnimationOnly()
                            this@HotFragment.onRefresh(refreshLayout)
                        }
                        val jsonObject = JSONObject()
                        jsonObject.put("country", country_code)
                        popup?.dismissDialog()
                    }
                })
        }

        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than settling clears isUserControl before the idle check below.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    isUserControl = false
                }
                // At rest the to-top button shows only if the list can still scroll up, and the
                // items now on screen are counted for analytics.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isUserControl) {
                        val canScrollVertically = recyclerView.canScrollVertically(-1)
                        viewBinding?.ivToTop?.visibility =
                            if (canScrollVertically) View.VISIBLE else View.GONE
                    }
                    countShowData(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // During a fling that is not under user control, a step under 3 pixels either way
                // ends it at once: dy of 2 or -2 stops the list, dy of 3 lets it go on.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (!isUserControl) {
                        if (dy > -3 && dy < 3) {
                            recyclerView.stopScroll()
                        }
                    }
                }

            }
        })

        // Scrolls back to the first item and reloads page 1 through the refresh listener.
        viewBinding?.ivToTop?.setOnClickListener {
            viewBinding?.recyclerView?.smoothScrollToPosition(0)
            viewBinding?.refreshLayout?.autoRefresh()
        }

        // Same path as the popup selection: store the code, log entry to the list, show the
        // spinner and load page 1.
        countryAdapter?.setOnItemClickListener(object : CountryAdapter.OnItemClickListener {
            override fun onCountryClick(p: Int, bean: CountryBean?) {
                bean?.let {
                    country_code = it.code
                    trackEnterEvent(country_code)
                    viewBinding?.refreshLayout?.let { refreshLayout ->
                        refreshLayout.autoRefreshAnimationOnly()
                        this@HotFragment.onRefresh(refreshLayout)
                    }
                }
            }
        })
    }

    /**
     * Each value set on countryCodeLiveData, which onLanguageList does, loads page 1 for that code
     * with isManual false, so the first list load waits for the language list.
     */
    override fun initData() {
        getPresenter()?.countryCodeLiveData?.observe(this, Observer {
            getPresenter()?.getAnchorList(1, it, false, 0)
        })
    }

    override fun createPresenter(): HotPresenter? {
        return initPresenter(HotPresenter::class.java)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewBinding?.multipleView?.visibility = View.GONE
        getPresenter()?.getAnchorList(page, country_code, true, 0)
    }

    /**
     * page is raised before the request; onAnchorNetError lowers it again if the request fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getPresenter()?.getAnchorList(page, country_code, true, 0)
    }

    override fun onLabelList(labels: MutableList<HomeLabel>?) {

    }

    override fun onLanguageList(
        languages: List<CountryBean>?,
        newLanguages: List<CountryBean>?
    ) {
        // A null or empty new list leaves the strip, popup and country_code unchanged.
        if (newLanguages.isNullOrEmpty()) {
            return
        }
        countryAdapter?.addAll(newLanguages)
        countryAdapter?.selectUserCountry()
        // If the user's code is "US" and the list has it, country_code becomes "US"; if not, it
        // takes the code of the first entry.
        val code = UserManager.instance().countryCode
        val country = newLanguages.filter {
            it.code == code
        }
        // Fall back to the first entry when the user's country is not in the list
        country_code = if (country.isEmpty()) {
            newLanguages[0].code
        } else {
            code
        }
        // Setting the LiveData fires the observer in initData, which loads page 1 for this code.
        getPresenter()?.countryCodeLiveData?.value = country_code
        // A new popup replaces the previous one on each call, and none is made when the fragment
        // has no context.
        popup = context?.let {
            LanguageFilterPopupA()
        }

        popup?.setData(newLanguages)

    }

    override fun onDayBoxConfig(openBox: Boolean, time: String?) {
        // An open box shows the receive text and plays the animation; otherwise the time text
        // shows and the animation is paused on its first frame.
        val text = if (openBox) getString(R.string.receive) else time
        viewBinding?.dayBoxStatusTv?.text = text
        if (openBox) {
            viewBinding?.dayBoxBtn?.playAnimation()
        } else {
            viewBinding?.dayBoxBtn?.pauseAnimation()
            viewBinding?.dayBoxBtn?.let { it.frame = it.minFrame.toInt() }
        }
        // The guide flag is saved before the dialog opens, so this automatic dialog appears only
        // once, and never for role 4.
        if (!GuideKeyValue.getInstance().isDisplayDayBox && UserManager.instance().role != 4) {
            GuideKeyValue.getInstance().saveDisplayDayBox()
            showDayBoxDialog()
        }

    }

    override fun onAnchorList(
        isManual: Boolean,
        list: MutableList<AnchorBean>?,
        isRecommond: Boolean
    ) {
        // Both finish calls are made because the response may answer either a refresh or a load
        // more.
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        setAnchorListData(list)
        // noUserTv is shown only when the presenter flags the list as recommended.
        viewBinding?.noUserTv?.visibility = if (isRecommond) View.VISIBLE else View.GONE
        adapter?.let {
            // The empty view is chosen only from itemCount after setAnchorListData has run.
            if (it.itemCount <= 0) {
                onEmptyView()
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }

    }

    override fun onAnchorNetError() {
        // With items already listed the error keeps them on screen; the error view appears only
        // when the adapter is empty.
        if (page > 1) page--
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        adapter?.let {
            if (it.itemCount <= 0) {
                onNetError()
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    override fun onMyRole(role: Int) {
        if (role == 4) {
            // INVISIBLE keeps the rank button's space in the layout; the day box entries are shown
            // for every role.
            viewBinding?.rankBtn?.visibility = View.INVISIBLE
        } else {
            viewBinding?.rankBtn?.visibility = View.VISIBLE
        }
        viewBinding?.dayBoxBtn?.visibility = View.VISIBLE
        viewBinding?.dayBoxStatusTv?.visibility = View.VISIBLE
    }

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {}

    override fun onResume() {
        super.onResume()
        // Paired with trackLeaveEvent in onPause, so each visible period logs an enter and a leave
        // event for the current code.
        trackEnterEvent(country_code)
    }

    fun trackEnterEvent(code: String?) {
        val params = mutableMapOf<String, Any?>()
        // A null code is logged as an empty list_name.
        params["list_name"] = code ?: ""
        Analytics.track("anchor_list_page", params)

    }

    private fun trackLeaveEvent(code: String?) {
        val params = mutableMapOf<String, Any?>()
        // getStayDuration comes from BaseFragment2 and is sent with the code being left.
        params["stay_duration"] = getStayDuration()
        params["list_name"] = code ?: ""
        Analytics.track("left_anchor_list_page", params)

    }

    override fun onPause() {
        super.onPause()
        trackLeaveEvent(country_code)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the day box dialog and popup, removes the root from the decor view if it is
        // attached there, and clears the binding so later callbacks do nothing.
        SignServiceProvider.dismissDayBoxDialog()
        val decorView = activity?.window?.decorView as ViewGroup?
        decorView?.removeView(viewBinding?.root)
        popup?.dismissDialog()
        viewBinding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (null == event) return
        when (event.eventId) {
            // Event 9015 closes the popup and reloads page 1 through the refresh listener.
            9015 -> {
                popup?.dismissDialog()
                viewBinding?.refreshLayout?.autoRefresh()
            }
        }

    }

    /**
     * Sticky, so the last posted BroadcastDataList is delivered on registration; a null event or a
     * null gift leaves the broadcast view as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        val gift = event?.gift ?: return
        viewBinding?.broadcastView?.visible()
        // Each event sets a fresh click listener, which logs the source page and opens a
        // SuperLikeDialogBak.
        viewBinding?.broadcastView?.setOnClickListener {
            Analytics.track("click_broadcast", mutableMapOf<String, Any?>().apply {
                put("source_page", "anchor_list_page")
            })
            val superBroadcast = SuperLikeDialogBak()
            superBroadcast.showDialog(requireActivity(), null)
        }
        viewBinding?.broadcastView?.showBroadcast(true, R.color.color_3, gift) { _, _ -> }
    }

    private fun setAnchorListData(anchorList: MutableList<AnchorBean>?) {
        // A null or empty page 1 clears the adapter; a later one returns without clearing, so the
        // adapter keeps its current items. onAnchorList then picks the empty view from itemCount alone.
        if (anchorList.isNullOrEmpty()) {
            if (page == 1) adapter?.clear()
            return
        }
        viewBinding?.ivToTop?.visibility = View.VISIBLE
        // Page 1 replaces the contents and scrolls to the top, then counts visible items after 300
        // ms so the grid has laid out first.
        if (page == 1) {
            adapter?.clear()
            anchorList.run {
                if (size > 0) {
                    adapter?.addAll(this)
                    viewBinding?.multipleView?.visibility = View.GONE
                    viewBinding?.recyclerView?.scrollToPosition(0)
                }
            }
            viewBinding?.recyclerView?.let { recyclerView ->
                recyclerView.postDelayed({
                    countShowData(recyclerView)
                }, 300)
            }

        } else {
            // Later pages are filtered for duplicates on the main thread, where the adapter is
            // changed, and the adapter is only touched there. An empty result adds nothing.
            Observable.just(anchorList).subscribeOn(AndroidSchedulers.mainThread())
                .map {
                    getNoDuplicateList(it)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!it.isNullOrEmpty()) {
                        adapter?.addAll(it)
                    }
                }
        }

    }

    /**
     * Returns the new items that equal no current adapter item, by AnchorBean equals and hashCode;
     * the HashSet also drops repeats within newList and does not keep order. Example: adapter [A,
     * B], new [B, C, C] gives [C]. With no adapter list the input is returned unchanged.
     */
    private fun getNoDuplicateList(newList: MutableList<AnchorBean>?): MutableList<AnchorBean>? {
        if (newList == null) return null
        var data = newList
        val list = adapter?.list
        if (list != null) {
            val hashSet1 = HashSet(newList)
            val hashSet2 = HashSet(list)
            hashSet1.removeAll(hashSet2)
            data = ArrayList(hashSet1)
            ZLog.d("teddy data1", "" + data.size)
        } else {
            ZLog.d("teddy data2", "" + newList.size)
        }
        return data
    }

    /**
     * Empty state: clears the grid and shows the no-data notice with its retry button hidden.
     */
    private fun onEmptyView() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
        viewBinding?.ivToTop?.visibility = View.GONE
    }

    /**
     * Error state: like onEmptyView but with the error notice, and the retry button stays visible
     * so the user can reload.
     */
    private fun onNetError() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
        viewBinding?.ivToTop?.visibility = View.GONE
    }

    private fun showDayBoxDialog() {

        // A null leftSeconds means the presenter has no config yet; it is asked to refresh and no
        // dialog opens this time.
        val leftSeconds = getPresenter()?.leftSeconds
        val totalSeconds = getPresenter()?.totalSeconds

        if (leftSeconds == null) {
            getPresenter()?.refreshDayBoxConfig()
            return
        }
        val decorView = activity?.window?.decorView as ViewGroup?

        val openBox = leftSeconds <= 0
        SignServiceProvider.showDayBoxDialog(
            decorView,
            openBox,
            leftSeconds,
            totalSeconds,
            getPresenter()?.turntableConfig,
            object : IDayBoxCallback {
                override fun onRefreshDayBoxConfig() {
                    getPresenter()?.refreshDayBoxConfig()
                }

            })
    }

    /**
     * Visible anchor ids are added to showData; once it holds 10 or more they go out in one event.
     * Example: 6 ids then 6 more sends 12 and clears the buffer.
     */
    private fun countShowData(recyclerView: RecyclerView) {
        val list = adapter?.list
        val ids = list?.let { with(Analytics) { recyclerView.calcShowData(it) } }
                ?.map { it.id.toString() }
        if (!ids.isNullOrEmpty()) {
            showData.addAll(ids)
        }
        if (showData.size >= 10) {
            Analytics.track("anchor_list_page_show", mutableMapOf<String, Any?>().apply {
                put("anchor_id_show", showData)
            })
            showData.clear()
        }

    }

    private fun showAd() {

        // The reward ad uses placement index 0 of the factory; readiness is logged in ad_call
        // before any attempt to show.
        val placement = AdvertFactory.create().getAdId(0)
        val currentActivity = ActivityLifecycleCallback.getInstance().currentActivity
        val avaliable = AdvertFactory.create().isReady(placement)
        Analytics.track("ad_call", mutableMapOf<String, Any?>().apply {
            put("placement_id", placement ?: "")
            put("adFormat", "RewardedVideo")
            put("placement", "daily_box_receive")
            put("ad_if_ready", avaliable)
        })
        // With a ready ad and a current activity the ad plays and the dialog follows its end;
        // otherwise the dialog opens at once.
        if (avaliable && currentActivity != null) {
            AdvertFactory.create().showAd(
                placement,
                currentActivity,
                object : AdvertAdapterListener() {
                    override fun onAdShow(advertInfo: AdvertInfo?) {
                        Analytics.track("ad_show", mutableMapOf<String, Any?>().apply {
                            put("placement_id", advertInfo?.placementId ?: "")
                            put("adFormat", advertInfo?.adFormat ?: "")
                            put("placement", "daily_box_receive")
                        })
                    }

                    override fun onAdClose(advertInfo: AdvertInfo?) {
                    }

                    // Logs revenue data from the reward callback, with empty strings or 0.0 for
                    // missing fields.
                    override fun onAdReward(advertInfo: AdvertInfo?) {
                        super.onAdReward(advertInfo)
                        Analytics.track("ad_revenue", mutableMapOf<String, Any?>().apply {
                            put("countryCode", advertInfo?.countryCode ?: "")
                            put("revenue", advertInfo?.revenue ?: 0.0)
                            put("currency", advertInfo?.currency ?: "")
                            put("networkName", advertInfo?.networkName ?: "")
                            put("adUnitild", advertInfo?.adUnitild ?: "")
                            put("adFormat", advertInfo?.adFormat ?: "")
                            put("placement", "daily_box_receive")
                        })
                    }

                    override fun onAdEnd(advertInfo: AdvertInfo?) {
                        Analytics.track("ad_complete", mutableMapOf<String, Any?>().apply {
                            put("placement_id", advertInfo?.placementId ?: "")
                            put("adFormat", advertInfo?.adFormat ?: "")
                            put("placement", "daily_box_receive")
                        })
                        // The dialog opens 1000 ms after the ad ends; if the binding is already
                        // gone nothing is posted.
                        viewBinding?.root?.postDelayed({
                            showDayBoxDialog()
                        }, 1000)

                    }
                }
            )
        } else {
            showDayBoxDialog()
        }
    }

}
