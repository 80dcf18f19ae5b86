/*
 * Declares what a card or charge screen must do: show new-user, first-charge, willing, ad and
 * charge dialogs, report low balance with a rule URL, open the stores and dismiss.
 */
package com.cb.store

import com.library.common.structure.IBaseView

interface ICardView : IBaseView {

    fun showNewUser()

    fun viewAdCoinDialog()

    fun viewAdVipDialog()

    fun onShowAd()

    fun showFirstChargeVip()

    fun showWillingVip()

    fun showWillingDiamond()

    fun showCoinChargeDialog()

    fun showVipChargeDialog()

    fun showInsufficientBalance(ruleUrl: String)

    fun goVipStore()

    fun goDiamondStore()

    fun showCardCharge()

    fun showAdCard()

    fun onDismissDialog()
}
