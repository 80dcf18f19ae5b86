/*
 * Builds home-screen requests on HomeService: a discovery page request that is returned to the
 * caller, and four rank queries that subscribe at once. The rank methods come in week and month
 * pairs that differ only in the time_type value. Each one binds to the fragment's lifecycle
 * through transformerFragment only when the fragment is an RxLifecycleFragment.
 */
package com.net.httpworker.repository

import androidx.fragment.app.Fragment
import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.RankData
import com.net.httpworker.http.HomeService
import io.reactivex.Observable

object HomeRepo : BaseRepo() {

    val homeService: HomeService by lazy {
        JannuApi.instance().create(HomeService::class.java)
    }

    /**
     * Returns the Observable with no transformer and no subscription, so the caller picks the
     * scheduling and starts it by subscribing.
     */
    fun buildDiscoveryV2Request(page: Int, category: Int): Observable<BaseResponse<AnchorListData>>? {
        val param = CommParam()
        param.addParam("page", page)
        param.addParam("category", category)
        return homeService.discoveryV2(param.body())
    }

    /**
     * A null fragment still runs the request, with the scheduler step only.
     */
    fun getWeekIncomeRank(fragment: Fragment?, observer: BaseObserver<RankData>) {
        val param = CommParam()
        param.addParam("time_type", "week")
        homeService.getIncomeRank(param.body())
            .compose(this.transformerFragment(fragment))
            .subscribe(observer)
    }

    fun getMonthIncomeRank(fragment: Fragment?, observer: BaseObserver<RankData>) {
        val param = CommParam()
        param.addParam("time_type", "month")
        homeService.getIncomeRank(param.body())
            .compose(this.transformerFragment(fragment))
            .subscribe(observer)
    }

    fun getWeekChargeRank(fragment: Fragment?, observer: BaseObserver<RankData>) {
        val param = CommParam()
        param.addParam("time_type", "week")
        homeService.getChargeRank(param.body())
            .compose(this.transformerFragment(fragment))
            .subscribe(observer)
    }

    fun getMonthChargeRank(fragment: Fragment?, observer: BaseObserver<RankData>) {
        val param = CommParam()
        param.addParam("time_type", "month")
        homeService.getChargeRank(param.body())
            .compose(this.transformerFragment(fragment))
            .subscribe(observer)
    }

}
