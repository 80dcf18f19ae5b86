/*
 * Shows the user's blacklist in a paged list with pull-to-refresh and load-more. The presenter
 * holds two LiveData values, the list and a network-error flag. initData creates the adapter, asks
 * for the first page and observes both values. Each list emission replaces the adapter's contents
 * and stops both refresh and load-more spinners. The shared multipleView shows the empty or error
 * state and is hidden again on refresh.
 */
package com.cb.bakugcui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bakugcui.databinding.ActivityBlacklistBinding
import com.cb.base.BaseActivity
import com.cb.ugc.BlackListPresenter
import com.library.common.structure.IBaseView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/black/list/activity")
class BlackListActivity :
    BaseActivity<BlackListPresenter, IBaseView>(), OnRefreshLoadMoreListener {


    /**
     * Null if initViewBinding got no root view, so every access below is null-safe.
     */
    private var viewBinding: ActivityBlacklistBinding? = null

    private var adapter: BlackListAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_blacklist
    }

    override fun initViewBinding(rootView: View?) {
        viewBinding = rootView?.let { ActivityBlacklistBinding.bind(it) }
    }

    override fun createPresenter(): BlackListPresenter? {
        return initPresenter(BlackListPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.blacklist)
        toolBarBackImage.setImageResource(R.drawable.icon_back_black)
        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        val layoutManager = LinearLayoutManager(this)
        viewBinding?.recyclerView?.layoutManager = layoutManager
    }

    override fun initData() {
        // The presenter is passed in, so rows can call back into it.
        adapter = BlackListAdapter(this, getPresenter())
        viewBinding?.recyclerView?.adapter = adapter
        getPresenter()?.refresh()
        getPresenter()?.blackListData?.observe(this) {
            // An empty result shows the empty view but leaves the adapter's rows as they were.
            if (it == null || it.isEmpty()) {
                onEmptyView()
            } else {
                // Clearing first means the list always equals the latest emitted value, not that
                // value added to the old rows.
                adapter?.clear()
                adapter?.addAll(it)
            }
            // Both spinners are stopped because the same observer handles refresh and load-more
            // results.
            viewBinding?.refreshLayout?.finishLoadMore()
            viewBinding?.refreshLayout?.finishRefresh()
        }
        getPresenter()?.netErrorLd?.observe(this) {
            if (it) {
                val listData = getPresenter()?.blackListData?.value
                // The error view appears only if no rows are loaded yet; once data exists, a
                // network error leaves the list in place.
                if (listData == null || listData.size == 0) {
                    onNetError()
                }
            }
        }
    }

    override fun onRefresh(refresh: RefreshLayout) {
        // Hides any empty or error overlay so the refreshed list can be seen.
        viewBinding?.multipleView?.visibility = View.GONE
        getPresenter()?.refresh()
    }

    override fun onLoadMore(refresh: RefreshLayout) {
        getPresenter()?.loadMore()
    }

    fun onEmptyView() {
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // The button stays hidden on the empty view but is shown on the error view in onNetError.
        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    fun onNetError() {
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.hidenBtn(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

}
