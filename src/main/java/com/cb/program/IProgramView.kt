/*
 * Declares the callbacks that ProgramPresenter uses to send program lists, order results and the
 * various charge or ad prompts back to the screen, one method per outcome.
 */
package com.cb.program

import com.library.common.structure.IBaseView
import com.net.httpworker.entity.ProgramList

interface IProgramView : IBaseView {
    fun onProgramList(list: List<ProgramList>?)
    fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)
    fun onPlaceOrderFailure(error: String?)
    fun onNeedChargeVip()
    fun onNeedChargeCoin()
    fun showPayInsufficientDialog(code: String)
    fun showNewUserGift()
    fun showFirstChargeVip()
    fun showCardCharge()
    fun showAdCard()
    fun showWillingDiamond()

    fun showWillingVip()

    fun viewAdVipDialog()
    fun viewAdCoinDialog()
}
