/*
 * Fetches week and month rankings for both income and charge from `HomeRepo` and passes each list
 * to the view. Both income methods and both charge methods report through the same two callbacks,
 * `onWeekRankData` and `onMonthRankData`. The view therefore cannot tell from the callback which
 * kind of ranking arrived, so the caller must track which one it asked for. Every failure sends
 * null, which is the same value a response with no data gives.
 */
package com.cb.home

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.RankData
import com.net.httpworker.repository.HomeRepo

class RankPresenter : BaseUIPresenter<IRankView>() {
    override fun start() {

    }

    fun getWeekIncomeRank() {
        HomeRepo.getWeekIncomeRank(null, object : BaseObserver<RankData?>() {
            override fun onSuccess(response: BaseResponse<RankData?>?) {

                view?.onWeekRankData(response?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                view?.onWeekRankData(null)
            }
        })
    }

    fun getMonthIncomeRank() {
        HomeRepo.getMonthIncomeRank(null, object : BaseObserver<RankData?>() {
            override fun onSuccess(response: BaseResponse<RankData?>?) {

                view?.onMonthRankData(response?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                view?.onMonthRankData(null)
            }
        })
    }

    fun getWeekChargeRank() {
        HomeRepo.getWeekChargeRank(null, object : BaseObserver<RankData?>() {
            override fun onSuccess(response: BaseResponse<RankData?>?) {

                // This is the same callback the income method uses; only the call order tells the
                // two apart.
                view?.onWeekRankData(response?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                // Sending null on failure means the view handles errors and empty data in one
                // path.
                view?.onWeekRankData(null)
            }
        })
    }

    fun getMonthChargeRank() {
        HomeRepo.getMonthChargeRank(null, object : BaseObserver<RankData?>() {
            override fun onSuccess(response: BaseResponse<RankData?>?) {

                view?.onMonthRankData(response?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                view?.onMonthRankData(null)
            }
        })
    }

    override fun onDetach() {
    }
}
