/*
 * Receives play history, an empty state, and like-count updates keyed by id and position.
 */
package com.cb.im.view

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.PlayHistoryEntity

interface IVideoHistoryView : IBaseView {
    fun onHistoryList(data: PlayHistoryEntity?)

    fun showEmpty()

    fun updateLikeCount(id: Int, pos: Int, count: Int)

}
