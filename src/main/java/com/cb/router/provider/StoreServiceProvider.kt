/*
 * Gives callers one static entry point to the store features by forwarding each IStoreService
 * call, with its arguments unchanged, to an implementation that RouteHelper looks up under
 * "/store/service". The lookup runs once, when the object is first used, and the result is kept in
 * a private field that every forwarded call reads. Callers need no set-up or call order beyond
 * that lookup succeeding. Besides forwarding, the object turns integer source codes into fixed
 * text labels.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.net.httpworker.entity.Product

object StoreServiceProvider : IStoreService {

    /**
     * Resolved and cast while the object initialises. If the lookup yields null or an object that
     * does not implement IStoreService, the cast throws and the object cannot be used.
     */
    private val storeService: IStoreService =
        RouteHelper.findService("/store/service") as IStoreService

    /**
     * Left empty because this wrapper has no state of its own to set up. Unlike every other
     * interface method here, this call is not passed on to the wrapped service.
     */
    override fun init(context: Context?) {
    }

    override fun getNewPackProduct(): Product? {
        return storeService.getNewPackProduct()
    }

    override fun getFirstChargeProduct(): Product? {
        return storeService.getFirstChargeProduct()
    }

    override fun getFirstChargeProductList(): List<Product>? {
        return storeService.getFirstChargeProductList()
    }

    override fun getWillingnessCoin(): Product? {
        return storeService.getWillingnessCoin()
    }

    override fun getWillingnessVip(): Product? {
        return storeService.getWillingnessVip()
    }

    override fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showCoinChargeDialog(context, source, callback)
    }

    override fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showVipChargeDialog(context, source, callback)
    }

    override fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showNewUserDialog(context, source, callback)
    }

    override fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showFirstChargeVipDialog(context, source, callback)
    }

    override fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showVipWillingDialog(context, source, callback)
    }

    override fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showDiamondWillingDialog(context, source, callback)
    }

    override fun showLeaveDialog(context: Context) {
        storeService.showLeaveDialog(context)
    }

    override fun showInsufficientBalanceDialog(
        context: Context,
        isShowAd: Boolean,
        callback: IStoreCallback?,
    ) {
        storeService.showInsufficientBalanceDialog(context, isShowAd, callback)
    }

    override fun showCardPaymentDialog(context: Context) {
        storeService.showCardPaymentDialog(context)
    }

    override fun showPayInsufficientDialog(context: Context, code: String) {
        storeService.showPayInsufficientDialog(context, code)
    }

    override fun showPurchaseRecord(context: Context) {
        storeService.showPurchaseRecord(context)
    }

    override fun isInPayment(): Boolean {
        return storeService.isInPayment()
    }

    override fun clearNewPkgProduct() {
        storeService.clearNewPkgProduct()
    }

    override fun delete() {
        storeService.delete()
    }

    /**
     * 获取支付来源
     */
    fun getSourceFromInt(source: Int): String =
        when (source) {
            // Each code from 1 to 17 maps to exactly one label, so the result is never empty. Any
            // other value, such as 0, a negative number or 18, falls through to "unknown". For
            // example, 4 gives "store" and 17 gives "pay_insufficient".
            1 -> "chat"
            2 -> "call"
            3 -> "level_store"
            4 -> "store"
            5 -> "free_pay"
            6 -> "program"
            7 -> "new_pkg"
            8 -> "album_purchase"
            9 -> "constellation"
            10 -> "like_me"
            11 -> "gift"
            12 -> "call_bulr_video"
            13 -> "home"
            14 -> "match_gender"
            15 -> "chat_official_store"
            16 -> "video_recommend"
            17 -> "pay_insufficient"
            else -> "unknown"
        }
}
