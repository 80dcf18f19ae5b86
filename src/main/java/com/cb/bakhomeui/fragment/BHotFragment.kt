/*
 * Shows a paged, one-row-at-a-time list of anchors with pull-to-refresh, load-more, a country
 * filter, a rank entry and a daily box button. Refresh and load-more callbacks call the
 * presenter's getAnchorList with the shared page number and country_code. The presenter answers
 * through onAnchorList or onAnchorNetError, which merge rows into the adapter and then choose
 * between the list and the empty or error view. Page-1 loads and idle scroll states feed
 * countShowData, which batches shown anchor ids into analytics events. EventBus events on the main
 * thread trigger a refresh or a like-count update.
 */
package com.cb.bakhomeui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.cb.bakbaseres.RotatePagerFooter
import com.cb.bakhomeui.R
import com.cb.bakhomeui.activity.RankActivity
import com.cb.bakhomeui.adapter.HotAnchorAdapterB
import com.cb.bakhomeui.databinding.FragmentHotBBinding
import com.cb.bakhomeui.dialog.LanguageFilterPopupB
import com.cb.home.HotPresenter
import com.cb.home.IHotView
import com.cb.report.Analytics
import com.cb.router.provider.SignServiceProvider
import com.cb.router.service.sign.IDayBoxCallback
import com.event.bus.ZEvent
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseFragment2
import com.library.common.user.GuideKeyValue
import com.library.common.user.UserManager
import com.library.common.view.smart.MaterialHeader
import com.log.cblog.ZLog
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BHotFragment : BaseFragment2<HotPresenter, IHotView>(), OnRefreshLoadMoreListener, IHotView {
    private var viewBinding: FragmentHotBBinding? = null

    private  var  adapter :HotAnchorAdapterB?=null
    private var popupwind:LanguageFilterPopupB?=null
    /**
     * Sent with every list request; it is replaced only when a country is picked in the filter
     * popup, and that pick also starts a refresh.
     */
    private var country_code:String?= ""
    /**
     * 1-based page shared by all list calls. It is reset in onRefresh, raised in onLoadMore and
     * lowered on error. setAnchorListData reads it when the response arrives to decide between
     * replacing and appending rows.
     */
    private  var page = 1
    private val header by lazy {
        MaterialHeader(context)
    }
    private val footer by lazy {
        RotatePagerFooter(context)
    }

    // ids of anchors already shown, reported in batches
    private val showData by lazy { ArrayList<String>() }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_hot_b
    }

    override fun initViewBinding(view: View?) {
        viewBinding =view?.let { FragmentHotBBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        needEventBus =true
        ImmersionBar.with(this).titleBar(viewBinding?.topLayout).init()
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        adapter = context?.let { HotAnchorAdapterB(it) }
        viewBinding?.recyclerView?.adapter =adapter
        // PagerSnapHelper makes every fling settle on a single row, so the list pages through
        // anchors one at a time.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(viewBinding?.recyclerView)

        // The retry action on the empty or error view goes through autoRefresh, so it reaches
        // onRefresh with page reset to 1.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
            viewBinding?.multipleView?.visibility =View.GONE
        }

        viewBinding?.rankBtn?.setOnClickListener {
            startActivity(Intent(it.context, RankActivity::class.java))
            Analytics.track("click_rang")
        }

        viewBinding?.filterBtn?.setOnClickListener {
            Log.i("BHotFragment","popupwind:"+popupwind)
            popupwind?.show(it)
        }
        viewBinding?.filterTv?.setOnClickListener {
            popupwind?.show(it)
        }

        viewBinding?.dayBoxBtn?.setOnClickListener {
            Analytics.track("click_daily_box")
            showDayBoxDialog()
        }
        viewBinding?.dayBoxStatusTv?.setOnClickListener {
            Analytics.track("click_daily_box")
            showDayBoxDialog()
        }

        // Like taps only ask the presenter; the adapter changes when the result comes back in
        // onLikeResult.
        adapter?.setOnItemViewBtnClick(object :HotAnchorAdapterB.ItemViewBtnClick{
            override fun onLikeBtn(userId: String, like: Boolean, likeNum:Int) {
                presenter?.likeOrUnLike(userId,like,likeNum)
            }
        })

        viewBinding?.recyclerView?.addOnScrollListener(object :  RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Visible rows are counted once scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    countShowData(recyclerView)
                }
            }
        })
        viewBinding?.refreshLayout?.setRefreshHeader(header)
        viewBinding?.refreshLayout?.setRefreshFooter(footer)
        viewBinding?.refreshLayout?.setHeaderInsetStart(90f)
        viewBinding?.refreshLayout?.setFooterTriggerRate(0.5f)
    }

    override fun initData() {
        // The first load uses page 1 with isManual false, so onAnchorList never runs its delayed
        // scroll for it.
        presenter?.getAnchorList(1,country_code,false, 0)
    }

    override fun createPresenter(): HotPresenter? {
        return initPresenter(HotPresenter::class.java)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        viewBinding?.multipleView?.visibility =View.GONE
        presenter?.getAnchorList(page,country_code,true, 0)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request; onAnchorNetError lowers it again so the next
        // load-more asks for the same page.
        page++
        presenter?.getAnchorList(page,country_code, true, 0)
    }

    override fun onLanguageList(languages: List<CountryBean>?,newLanguages: List<CountryBean>?) {
        initCountryIndicator(languages)
    }

    override fun onDayBoxConfig(openBox: Boolean, time: String?) {
        // Shows the receive label when the box can be opened; otherwise it shows the time string
        // supplied by the presenter.
        viewBinding?.dayBoxStatusTv?.text = if (openBox) getString(R.string.receive) else time
        if(openBox){
            viewBinding?.dayBoxBtn?.playAnimation()
        } else{
            viewBinding?.dayBoxBtn?.pauseAnimation()
            // A closed box stops its animation on the first frame instead of whatever frame it
            // paused on.
            viewBinding?.dayBoxBtn?.setFrame(viewBinding?.dayBoxBtn?.minFrame!!.toInt())
        }
        // The first config to arrive opens the dialog once for any role other than 4;
        // saveDisplayDayBox records this so it does not repeat.
        if(!GuideKeyValue.getInstance().isDisplayDayBox && UserManager.instance().role!=4){
            GuideKeyValue.getInstance().saveDisplayDayBox()
            showDayBoxDialog()
        }
    }


    /**
     * index is read before the new page is added, so nextPosition is the first newly added row.
     * With 5 rows before, index is 4 and nextPosition 5; the delayed scroll runs only for a later
     * page, if at least one row was added (itemCount above 5) and the load was manual.
     */
    override fun onAnchorList(isManual: Boolean, list: MutableList<AnchorBean>?, isRecommond: Boolean) {
        val index = adapter?.itemCount?.minus(1) ?: 0
        setAnchorListData(list)
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        // Passing false means an empty adapter after the merge shows the no-data view, not the
        // error view.
        showNoDataUi(false)
        val nextPosition = index + 1
        if (adapter != null && isManual && page > 1 && index != 0 && nextPosition < adapter!!.itemCount) {
            viewBinding?.recyclerView?.postDelayed({
                viewBinding?.recyclerView?.smoothScrollToPosition(nextPosition)
            }, 500)
        }

    }

    override fun onAnchorNetError() {
        // Example: if page 3 fails, page drops to 2 and the next load-more requests 3 again; a
        // failed page 1 stays at 1.
        if (page > 1) page--
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        // The error view appears only when the adapter is empty, so a failed load-more keeps the
        // rows already shown.
        showNoDataUi(true)
    }

    override fun onMyRole(role: Int) {
         // Role 4 hides the rank and daily box controls. INVISIBLE keeps the space they take in
         // the layout.
         if(role ==4){
             viewBinding?.rankBtn?.visibility =View.INVISIBLE
             viewBinding?.dayBoxBtn?.visibility = View.INVISIBLE
             viewBinding?.dayBoxStatusTv?.visibility =View.INVISIBLE
         }  else{
             viewBinding?.rankBtn?.visibility =View.VISIBLE
             viewBinding?.dayBoxBtn?.visibility = View.VISIBLE
             viewBinding?.dayBoxStatusTv?.visibility =View.VISIBLE
         }
    }

    override fun onLabelList(labels: MutableList<HomeLabel>?) {
    }

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {
        adapter?.updateLikeStatus(userId,like,likeNum)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is attached to the activity's decor view, so it is dismissed here to keep it
        // from outliving this view.
        SignServiceProvider.dismissDayBoxDialog()
        (activity?.window?.decorView as ViewGroup?)?.removeView(viewBinding?.root)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        // A null event returns at once; ids other than 9015 and 9017 are ignored.
        when ((event ?: return).eventId) {
            9015 ->{
                viewBinding?.refreshLayout?.autoRefresh()
            }
            9017 ->{
                // The params are read by position as Int, Boolean, Int; any other type throws
                // ClassCastException. The id becomes a String to match what onLikeResult passes to
                // the adapter.
                val userId:Int = event.params.get(0) as Int
                val like:Boolean = event.params.get(1) as Boolean
                val newLikeNum:Int = event.params.get(2) as Int
                adapter?.updateLikeStatus(userId.toString(),like,newLikeNum)
            }
        }
    }

    private fun setAnchorListData(anchorList: List<AnchorBean?>?){
        // An empty page 1 clears the list, so showNoDataUi then shows the empty view.
        if (anchorList.isNullOrEmpty()){
            if (page == 1) adapter?.clear()
            return
        }
        // Page 1 replaces the rows and jumps to the top. No scroll event follows, so the visible
        // rows are counted for analytics right here.
        if (page == 1){
            adapter?.clear()
            if (anchorList!!.size>0){
                adapter?.addAll(anchorList)
                viewBinding?.multipleView?.visibility =View.GONE
                viewBinding?.recyclerView?.scrollToPosition(0)
            }
            viewBinding?.recyclerView?.let { countShowData(it) }
        }else{
            // Later pages append only anchors the adapter does not already hold.
            val noDuplicateList = getNoDuplicateList(anchorList)
            if (!noDuplicateList.isNullOrEmpty()){
                adapter?.addAll(noDuplicateList)
            }

        }
    }


    /**
     * Removes anchors already in the adapter using HashSet, so it relies on equals and hashCode of
     * AnchorBean. Duplicates inside the new page also collapse, and the result follows set order,
     * not server order. Example: adapter holds A and B, new page is B, C, C, so the result is C.
     * With no adapter list, newList returns unchanged.
     */
    private fun getNoDuplicateList(newList: List<AnchorBean?>?): List<AnchorBean?>? {
        if (newList == null)
            return null
        var list = newList
        if (adapter?.list != null) {
            val set: MutableSet<AnchorBean?> = HashSet(newList)
            set.removeAll(HashSet<AnchorBean?>(adapter?.list))
            ZLog.d("teddy data1", "" + set.size)
            list = ArrayList(set)
        } else {
            ZLog.d("teddy data2", "" + newList.size)
        }
        return list
    }

    /**
     * The popup exists only after a non-empty list arrives; until then both filter clicks do
     * nothing. The label starts as the first item's name.
     */
    private fun initCountryIndicator(languageItems:List<CountryBean>?){
        if (languageItems.isNullOrEmpty()){
            return
        }
        popupwind= context?.let { LanguageFilterPopupB(it,languageItems) }
        popupwind?.setOnSelectCountryListener(object :LanguageFilterPopupB.OnSelectCountryListener{
            override fun onSelect(country: CountryBean) {
                country_code = country.code
                viewBinding?.filterTv?.text = country.name
                viewBinding?.refreshLayout?.autoRefresh()
            }
        })
        viewBinding?.filterTv?.text = languageItems[0]?.name
    }

    /**
     * The empty state passes true to hidenBtn, and onNetError passes false; both clear the rows
     * before showing multipleView.
     */
    private  fun onEmptyView(){
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.visibility =View.VISIBLE
    }


    private  fun onNetError(){
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility =View.VISIBLE
    }


    /**
     * The choice rests only on itemCount; with no adapter nothing changes.
     */
    private fun showNoDataUi(isNetError: Boolean){
        adapter?.let {
            if (it.itemCount <= 0){
                if (isNetError){
                    onNetError()
                }else{
                    onEmptyView()
                }
            }else{
                viewBinding?.multipleView?.visibility =View.GONE
            }
        }
    }

    /**
     * A null leftSeconds means the config has not loaded yet. The method then asks for a refresh
     * and returns without a dialog, so the user must tap again. leftSeconds of zero or less is
     * passed as the open state.
     */
    private fun showDayBoxDialog() {
        val leftSeconds = presenter?.leftSeconds
        val totalSeconds = presenter?.totalSeconds
        if (leftSeconds == null) {
            presenter?.refreshDayBoxConfig()
            return;
        }
        val root = activity?.window?.decorView as ViewGroup?
        SignServiceProvider.showDayBoxDialog(root,
            leftSeconds <= 0, leftSeconds, totalSeconds, arrayListOf("x1"),
            object : IDayBoxCallback {
                override fun onRefreshDayBoxConfig() {
                    presenter?.refreshDayBoxConfig()
                }
            })
    }

    /**
     * Ids of the rows reported by calcShowData are added to showData. Once it holds at least 10
     * ids, they are sent in one event and the list is cleared. Example: 6 ids, then 5 more, gives
     * one event with 11 ids. Ids are not deduplicated, so a row counted twice is sent twice.
     */
    private fun countShowData(recyclerView: RecyclerView){
        val list = if (adapter != null) adapter!!.list else null
        val data = if (adapter != null && list != null) {
            with(Analytics) { recyclerView.calcShowData(list as MutableList<AnchorBean>) }
        } else {
            emptyList<AnchorBean>()
        }
        val data1 = data?.map { "${(it.id)}" }?.toMutableList()
        if (!data1.isNullOrEmpty()){
            showData.addAll(data1)
        }
        if (showData.size >= 10){
            val map = LinkedHashMap<String,Any>()
            map.put("anchor_id_show",showData)
            Analytics.track("single_list_page_show",map)
            showData.clear()
        }


    }

}
