package com.cb.router.service.store

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.Product

/**
 * Products and charge dialogs of the store module, reached through the route "/store/service".
 * The Int source of the dialogs is a payment source code (see StoreServiceProvider.getSourceFromInt).
 */
interface IStoreService : IProvider {

    /** The new user package, or null when there is none. */
    fun getNewPackProduct(): Product?

    /** The first charge product, or null when there is none. */
    fun getFirstChargeProduct(): Product?

    /** The first charge products, or null when there are none. */
    fun getFirstChargeProductList(): List<Product>?

    /** The coin product offered to willing payers, or null. */
    fun getWillingnessCoin(): Product?

    /** The VIP product offered to willing payers, or null. */
    fun getWillingnessVip(): Product?

    fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?)

    fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?)

    /** Shows the dialog that tries to keep a user leaving the store. */
    fun showLeaveDialog(context: Context)

    /** Shows the low balance dialog; isShowAd adds the watch-an-ad offer. */
    fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?)

    /** Shows the payment cards dialog. */
    fun showCardPaymentDialog(context: Context)

    /** Shows the dialog for the insufficient balance code returned by the server. */
    fun showPayInsufficientDialog(context: Context, code: String)

    /** Shows the purchase history. */
    fun showPurchaseRecord(context: Context)

    /** True while a payment screen is open. */
    fun isInPayment(): Boolean

    /** Forgets the new user package. */
    fun clearNewPkgProduct()

    /** Deletes every stored package. */
    fun delete()
}
