/*
 * Callback contract through which CallPresenter updates the call screen: program lists, chat
 * messages, broadcast gifts and like results, plus the charge and VIP dialogs chosen from order,
 * gift and error-code results.
 */
package com.cb.call.presenter

import com.cb.rtm.im.entity.IMMessage
import com.library.common.structure.IBaseView
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList

interface CallView : IBaseView {
    fun onProgramList(list: List<ProgramList>?)
    /**
     * CallPresenter always passes 0 as balance, along with the bean it was given.
     */
    fun onSendGiftSuccess(balance: Int, toId: String?, gitCount: Int, giftBean: GiftsBean?)
    fun onReceiveChannelMsg(message: IMMessage)
    fun onSendMsgSuccess(message: IMMessage)
    fun onReceiveBroadInfo(info: List<BroadcastInfo>)
    fun onLikeAnchor(result: Boolean)
    fun showCoinCharge() // 金币不足
    fun showVipCharge()
    fun showWillingVip()
    fun showWillingDiamond()
    fun showVipLimit()
    fun showNewUserGift() // 新人礼包
    fun showPayInsufficientDialog(code: String)
    fun showFirstChargeVip()
    fun onPlaceOrderFailure(error: String?)
    fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)
    fun showCardCharge() //次数卡充值
    fun showAdCard()
    fun viewAdVipDialog()
    fun viewAdCoinDialog()
}
