/*
 * Callbacks for VideoRecommendPresenter: card order results, profile data, like counts, and the
 * prompts chosen from an order's error code.
 */
package com.cb.im.view

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgVideoEntity

interface IVideoRecommendView : IBaseView {
    fun onCardEnough(list: ArrayList<BlurMsgVideoEntity>?)

    /**
     * Called both for a rejected order and for a failed request.
     */
    fun onCardNotEnough()

    fun showFirstChargeVip()

    fun showWillingVip()

    fun showVipChargeDialog()

    fun showWillingDiamond()
    fun showCoinChargeDialog()

    fun showCardCharge()

    fun showAdCard()

    fun showNewUserGift()

    /**
     * likeCount is already adjusted, one above or below the count passed to like.
     */
    fun updateLikeCount(pos: Int, likeCount: Int)

    fun viewAdVipDialog()

    fun viewAdCoinDialog()

    fun onRemoteInfo(data: AnchorData?)

    fun showVipLimit()

    fun showPayInsufficientDialog(errorCode: String)
}
