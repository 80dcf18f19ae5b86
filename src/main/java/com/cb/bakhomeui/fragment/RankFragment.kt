/*
 * Shows a ranking list in a RecyclerView driven by a vlayout DelegateAdapter, which stacks a
 * header adapter for the first three entries above a list adapter for the rest. The rank type from
 * the arguments and the week/month toggle decide which of four presenter requests sendRequest
 * issues. Toggle clicks and initData call autoRefresh, and the refresh listener then sends that
 * request. The presenter answers through onWeekRankData or onMonthRankData, which split the list,
 * refill both adapters and end the refresh, or show the empty view.
 */
package com.cb.bakhomeui.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.bakhomeui.R
import com.cb.bakhomeui.adapter.RankAdapter
import com.cb.bakhomeui.adapter.RankHeaderAdapter
import com.cb.bakhomeui.databinding.FragmentRankBinding
import com.cb.home.IRankView
import com.cb.home.RankPresenter
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.RankData

class RankFragment : BaseFragment2<RankPresenter, IRankView>(), IRankView {

    private var viewBinding: FragmentRankBinding? = null

    private var rankHeaderAdapter: RankHeaderAdapter? = null

    private var rankAdapter: RankAdapter? = null

    private var delegateAdapter: DelegateAdapter? = null

    /**
     * Read from the "rank_type" argument; sendRequest sends income requests for 1 and charge
     * requests for 2, and does nothing for any other value.
     */
    private var type: Int = 1

    // 是否月
    private var timeType: Int = 0

    /**
     * WEEK and MONTH are the values held in timeType, checked by sendRequest and by the two data
     * callbacks.
     */
    companion object {
        const val WEEK = 0
        const val MONTH = 1
    }

    override fun getLayoutResId(): Int = R.layout.fragment_rank

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentRankBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = arguments?.getInt("rank_type", 1) ?: 1

        val layoutManager = context?.let {
            VirtualLayoutManager(it)
        }
        // Without a context no DelegateAdapter or child adapters are made, so every later adapter
        // call on these nullable fields does nothing.
        delegateAdapter = if (context != null) DelegateAdapter(layoutManager) else null
        viewBinding?.rankRecyclerView?.layoutManager = layoutManager
        viewBinding?.rankRecyclerView?.adapter = delegateAdapter

        rankHeaderAdapter = context?.let { RankHeaderAdapter(it, type) }
        rankAdapter = context?.let { RankAdapter(it, type) }
        // The list order sets the layout order: the header adapter's rows come before the rank
        // adapter's rows.
        delegateAdapter?.addAdapters(arrayListOf(rankHeaderAdapter, rankAdapter).toList())

        viewBinding?.multipleView?.hidenBtn(true)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.img_ranking_empty)
        viewBinding?.multipleView?.setNoticeText(getString(R.string.no_content))

        // Week starts selected to match the default timeType of WEEK.
        viewBinding?.weekBtn?.isSelected = true
        viewBinding?.monthBtn?.isSelected = false
        viewBinding?.weekBtn?.setOnClickListener {
            it.isSelected = true
            viewBinding?.weekBtn?.setTextColor(ContextCompat.getColor(it.context, R.color.white))
            viewBinding?.monthBtn?.isSelected = false
            viewBinding?.monthBtn?.setTextColor(ContextCompat.getColor(it.context, R.color.color_30_white))
            // timeType is set before autoRefresh so that the refresh listener requests the newly
            // chosen period.
            timeType = WEEK
            viewBinding?.refreshLayout?.autoRefresh()
            track()
        }

        viewBinding?.monthBtn?.setOnClickListener {
            it.isSelected = true
            viewBinding?.monthBtn?.setTextColor(ContextCompat.getColor(it.context, R.color.white))
            viewBinding?.weekBtn?.isSelected = false
            viewBinding?.weekBtn?.setTextColor(ContextCompat.getColor(it.context, R.color.color_30_white))
            timeType = MONTH
            viewBinding?.refreshLayout?.autoRefresh()
            track()
        }
        // Every refresh, whether pulled by the user or started by autoRefresh, goes through
        // sendRequest.
        viewBinding?.refreshLayout?.setOnRefreshListener { sendRequest() }
    }

    override fun initData() {
        viewBinding?.refreshLayout?.autoRefresh()
        track()
    }

    override fun createPresenter(): RankPresenter? {
        return initPresenter(RankPresenter::class.java)
    }

    override fun onWeekRankData(list: MutableList<RankData>?) {
        // The first three entries go to the header and are removed from the list; for example, 10
        // entries give 3 header rows and 7 list rows, while 2 entries give 2 header rows and an
        // empty list.
        val topDatas =  list?.take(3)?.toMutableList();
        if (!topDatas.isNullOrEmpty()) list?.removeAll(topDatas)

        // A week response that arrives after the user switched to month is dropped, leaving the
        // refresh for the month response to finish.
        if (timeType == WEEK) {
            viewBinding?.refreshLayout?.finishRefresh()
            rankHeaderAdapter?.clear()
            rankAdapter?.clear()
            // A null or empty list leaves both adapters cleared and shows the empty-state view.
            if (topDatas.isNullOrEmpty()) {
                viewBinding?.multipleView?.visibility = View.VISIBLE
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                rankHeaderAdapter?.add(topDatas)
                rankAdapter?.addAll(list)
            }
        }
    }

    override fun onMonthRankData(list: MutableList<RankData>?) {
        val topDatas =  list?.take(3)?.toMutableList();
        if (!topDatas.isNullOrEmpty()) list?.removeAll(topDatas)

        // A month response is only applied while month is selected, the same rule as the week
        // handler.
        if (timeType == MONTH) {
            viewBinding?.refreshLayout?.finishRefresh()
            rankHeaderAdapter?.clear()
            rankAdapter?.clear()
            if (topDatas.isNullOrEmpty()) {
                viewBinding?.multipleView?.visibility = View.VISIBLE
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                rankHeaderAdapter?.add(topDatas)
                rankAdapter?.addAll(list)
            }
        }
    }

    private fun sendRequest() {
        // The rank type picks income or charge, and timeType then picks week or month within it.
        when (type) {
            1 -> {
                when (timeType) {
                    WEEK -> getPresenter()?.getWeekIncomeRank()
                    MONTH -> getPresenter()?.getMonthIncomeRank()
                }
            }
            2 -> {
                when (timeType) {
                    WEEK -> getPresenter()?.getWeekChargeRank()
                    MONTH -> getPresenter()?.getMonthChargeRank()
                }
            }
        }
    }

    private fun track() {
    }

}
