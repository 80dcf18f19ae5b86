/*
 * Shows a paged, two-column staggered grid of like/visitor records loaded through UserRepo, with
 * pull-to-refresh and load-more. The refresh layout's callbacks set the page number and start the
 * presenter, which calls back getRequest() and reports results through onDataLoadSuccess,
 * onEmptyView, onNetError and onRequestFinish. page is the page being requested and loadedPage is
 * the last page that returned data. A result for page 1 replaces the adapter contents, while later
 * pages append to it. The total from each result is passed on to a parent MessageFragment.
 */
package com.cb.bakimkit.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cb.bakimkit.R
import com.cb.bakimkit.adapter.LikeAdapter
import com.cb.bakimkit.databinding.FragmentLikeBinding
import com.cb.report.Analytics
import com.event.bus.ZEvent
import com.library.common.ext.gone
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.library.common.structure.ListStateView
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.repository.UserRepo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeFragment : BaseFragment2<ListStatePresenter<LikeVisitorData>, ListStateView<LikeVisitorData>>(), OnRefreshLoadMoreListener, ListStatePresenter.ListStateRequest<LikeVisitorData>, ListStateView<LikeVisitorData> {

    override fun getLayoutResId() = R.layout.fragment_like

    private lateinit var viewBinding: FragmentLikeBinding
    private var page = 1
    /**
     * Load-more builds on this value, so a page that returns no data is asked for again. For
     * example, with loadedPage 2, the next request is page 3; if it fails, loadedPage stays 2 and
     * the next load-more asks for 3 again.
     */
    private var loadedPage = 1
    /**
     * Lazy so the adapter is built after the fragment is attached, because requireActivity()
     * throws before that.
     */
    private val likeAdapter by lazy { LikeAdapter(requireActivity())}
    override fun initView(savedInstanceState: Bundle?) {
        setNeedEventBus(true)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = likeAdapter
        // The status view's listener goes through autoRefresh, so a retry follows the same
        // onRefresh path as a pull.
        viewBinding.multipleView.setListener {
            viewBinding.refreshLayout.autoRefresh()
        }
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun initData() {

    }

    override fun initViewBinding(view: View?) {
        // With a null view the lateinit binding stays unset, and any later use of viewBinding
        // would throw.
        view?.let {
            viewBinding = FragmentLikeBinding.bind(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ListStatePresenter<LikeVisitorData> {
        // Scoped to this fragment. The cast is unchecked because the class literal carries no type
        // argument.
        return ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<LikeVisitorData>
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before setRequest/start so getRequest() asks for the first page.
        page = 1
        getPresenter()?.setRequest(this)
        getPresenter()?.start()
    }

    /**
     * The page after the last one loaded is set before start() so getRequest() reads the new
     * number. This relies on onRefresh() having already set the request.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page = loadedPage + 1
        getPresenter()?.start()
    }

    override fun getRequest(): Observable<BaseResponse<LikeVisitorData?>?> {
        return UserRepo.buildLikeRequest(page)
    }

    override fun getDataCount(): Int {
        return likeAdapter.itemCount
    }

    override fun onDataLoadSuccess(data: LikeVisitorData?) {
        // A null result leaves both loadedPage and the list as they were.
        data?.let {
            loadedPage = page
            setLikeListData(it)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.track("im_list_page", mutableMapOf(
            "list_name" to  "like"
        ))
    }

    override fun onPause() {
        super.onPause()
        Analytics.track("left_im_list_page", mutableMapOf(
            "stay_duration" to  stayDuration,
            "list_name" to  "like"
        ))
    }

    override fun onEmptyView() {
        viewBinding.multipleView.setNoticeText(R.string.no_content)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        // Only the network error state shows the button, which leads to the retry listener set in
        // initView.
        viewBinding.multipleView.hidenBtn(true)
        viewBinding.multipleView.visibility = View.VISIBLE
    }

    override fun onNetError() {
        viewBinding.multipleView.setNoticeText(R.string.like_page_lost_connection)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error)
        viewBinding.multipleView.hidenBtn(false)
        viewBinding.multipleView.visibility = View.VISIBLE
    }

    override fun onRequestFinish() {
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    private fun setLikeListData(likeVisitorData: LikeVisitorData) {
        val dataList = likeVisitorData.likelist
        updateParentLikeUserNum(likeVisitorData.total)
        // Page 1 clears the adapter even when the new list is empty. The status view is hidden
        // only if items arrived.
        if (page == 1) {
            likeAdapter.clear()
            if (dataList != null && dataList.isNotEmpty()) {
                likeAdapter.addAll(dataList)
                viewBinding.multipleView.gone()
            }
        } else {
            if (dataList != null && dataList.isNotEmpty()) {
                likeAdapter.addAll(dataList)
            }
        }

    }

    private fun updateParentLikeUserNum(num: Int) {
        // The total is forwarded only when this fragment is nested in a MessageFragment.
        val pf = parentFragment
        if (pf is MessageFragment) {
            pf.updateLikeUserNum(num)
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered. Handled on the main
     * thread because it drives the presenter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveRefreshEvent(event: ZEvent) {
        // 9016: reload the like list from the first page
        if(event.eventId == 9016) {
            // Same reset as onRefresh, but without the refresh header animation.
            page = 1
            getPresenter()?.setRequest(this)
            getPresenter()?.start()
        }
    }
}
