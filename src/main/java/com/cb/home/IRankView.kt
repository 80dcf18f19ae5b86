/*
 * Receives weekly and monthly rank lists; either may be null.
 */
package com.cb.home

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.RankData

interface IRankView : IBaseView {
    fun onWeekRankData(list: MutableList<RankData>?)
    fun onMonthRankData(list: MutableList<RankData>?)
}
