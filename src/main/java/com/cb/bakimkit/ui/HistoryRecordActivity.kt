/*
 * Shows a paged play-history list. Pull-to-refresh, load-more and the empty view's retry all
 * request pages from the presenter, which answers through onHistoryList or showEmpty. The page
 * field is shared by the request handlers and onHistoryList, which uses it to decide whether a
 * result replaces or extends the adapter data. Opening and leaving the screen are tracked, and the
 * exit event carries pageExistTime.
 */
package com.cb.bakimkit.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.bakimkit.R
import com.cb.bakimkit.adapter.HistoryRecordAdapter
import com.cb.bakimkit.databinding.ActivityHistoryRecordBinding
import com.cb.base.BaseActivity
import com.cb.im.presenter.VideoHistoryPresenter
import com.cb.im.view.IVideoHistoryView
import com.cb.report.Analytics
import com.library.common.ext.gone
import com.library.common.ext.init
import com.library.common.ext.visible
import com.net.httpworker.entity.PlayHistoryEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HistoryRecordActivity : BaseActivity<VideoHistoryPresenter, IVideoHistoryView>(),
    IVideoHistoryView, OnRefreshLoadMoreListener {


    private var binding: ActivityHistoryRecordBinding? = null

    private val adapter by lazy { HistoryRecordAdapter() }
    /**
     * Holds the page of the latest request, starting at 1, and onHistoryList reads it, so it must
     * be set before each request. For example, two load-mores after the first page make it 3, and
     * a refresh sets it back to 1.
     */
    private var page = 1

    override fun getLayoutResId(): Int {
        return R.layout.activity_history_record
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        binding = view?.let { ActivityHistoryRecordBinding.bind(view) }
    }


    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.text = getString(R.string.str_history_record)
        Analytics.track("video_content_record_page")
        binding?.let {
            it.refreshLayout.setOnRefreshLoadMoreListener(this)
            // Retry from the empty view goes through autoRefresh(), which reaches onRefresh and so
            // restarts from page 1.
            it.multipleView.setListener {
                it.refreshLayout.autoRefresh()
            }
            it.rvRecordList.init(
                LinearLayoutManager(this, RecyclerView.VERTICAL, false),
                adapter
            )
        }
    }

    override fun createPresenter(): VideoHistoryPresenter? {
        return initPresenter(VideoHistoryPresenter::class.java)
    }


    override fun initData() {
        Log.e("TAG", "getHistoryRecords: 0000")
        // The first load uses the initial page value of 1.
        presenter?.getHistoryRecords(page)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.getHistoryRecords(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.getHistoryRecords(page)
    }



    override fun updateLikeCount(id: Int, pos: Int, count: Int) {
        adapter.updateLikeCount(id, pos, count)
    }

    override fun onHistoryList(playHistoryEntity: PlayHistoryEntity?) {
        // Both spinners are finished because this callback answers refresh and load-more alike.
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        // A null list leaves the current data and the empty view unchanged. Otherwise page 1
        // replaces the adapter data and any later page is appended to it.
        playHistoryEntity?.list?.let { list ->
            binding?.multipleView?.gone()
            if (page == 1) adapter.setNewData(list)
            else adapter.addData(list)
        }
    }

    /**
     * Shows the empty view over the list without clearing the adapter data.
     */
    override fun showEmpty() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        binding?.multipleView?.visible()
        binding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
    }



    override fun onDestroy() {
        super.onDestroy()
        // pageExistTime comes from the base class and is sent as stay_duration when the activity
        // is destroyed.
        Analytics.track("left_video_content_record_page", mutableMapOf("stay_duration" to pageExistTime))
    }
}
