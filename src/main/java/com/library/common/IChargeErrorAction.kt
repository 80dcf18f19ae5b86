/*
 * Callback contract for reacting to charge outcomes, with one handler per case; only
 * onInsufficientBalance receives data, a code string.
 */
package com.library.common

interface IChargeErrorAction {

    fun onADCardCharge()

    fun onCardCharge()

    fun onDiamondCharge()

    fun onElse()

    fun onFirstChargeVip()

    fun onInsufficientBalance(code: String)

    fun onNewUser()

    fun onViewAdCoinDialog()

    fun onViewAdVipDialog()

    fun onVipCharge()

    fun onVipLimit()

    fun onWillingDiamondCharge()

    fun onWillingVipCharge()
}
