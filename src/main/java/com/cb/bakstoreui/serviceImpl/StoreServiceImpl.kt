/*
 * Implements IStoreService as a thin adapter over ProductDataSource and ProductManager. Product
 * getters and clearing calls forward straight to ProductDataSource. Dialog calls build a prefixed
 * source string from the int source and pass ProductManager a ChargeDialogListener that relays
 * goCharge and closeDialog to the caller's optional IStoreCallback. isInPayment scans the
 * activities that ActivityLifecycleCallback tracks for either payment screen.
 */
package com.cb.bakstoreui.serviceImpl

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bakstoreui.ProductManager
import com.cb.bakstoreui.listener.ChargeDialogListener
import com.cb.bakstoreui.pay.NewWebPayActivity
import com.cb.bakstoreui.pay.PaymentActivity
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.cb.store.ProductDataSource
import com.library.common.base.ActivityLifecycleCallback
import com.net.httpworker.entity.Product

/**
 * ARouter registers this implementation under the path "/store/service", so callers get it through
 * the router by that path.
 */
@Route(path = "/store/service")
class StoreServiceImpl : IStoreService {
    /**
     * No setup is needed, because the class holds no state of its own.
     */
    override fun init(context: Context?) {}
    override fun getNewPackProduct(): Product? {
        return ProductDataSource.newPackageProduct
    }

    override fun getFirstChargeProduct(): Product? {
        return ProductDataSource.firstChargeProduct
    }

    override fun getFirstChargeProductList(): List<Product>? {
        return ProductDataSource.firstChargeProductList
    }

    override fun clearNewPkgProduct() {
        ProductDataSource.clearNewPackage()
    }

    override fun getWillingnessCoin(): Product? {
        return ProductDataSource.coinWillingnessProduct
    }

    override fun getWillingnessVip(): Product? {
        return ProductDataSource.vipWillingnessProduct
    }

    override fun showCoinChargeDialog(
        context: Context,
        source: Int,
        callback: IStoreCallback?
    ) {
        // The dialog source is the "coin_" prefix plus the name mapped from the int. For example,
        // if getSourceFromInt returns "home", ProductManager receives "coin_home".
        val sourceStr = "coin_" + StoreServiceProvider.getSourceFromInt(source)
        ProductManager.getInstance().showCoinDialog(
            context,
            sourceStr,
            object : ChargeDialogListener {
                override fun goCharge(product: Product) {
                    callback?.goCharge(product)
                }

                override fun closeDialog() {
                    callback?.closeDialog()
                }
            })
    }

    override fun showVipChargeDialog(
        context: Context,
        source: Int,
        callback: IStoreCallback?
    ) {
        // VIP dialogs get the "vip_" prefix instead of "coin_".
        val sourceStr = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        ProductManager.getInstance().showVipDialog(context, sourceStr, object : ChargeDialogListener {
            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    override fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?) {
        // The new-user dialog also uses the "vip_" prefix, so its source string cannot be told
        // apart from the VIP dialog's by prefix alone.
        val sourceStr = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        ProductManager.getInstance().showNewUserDialog(context, sourceStr, object : ChargeDialogListener {
            override fun goCharge(product: Product) {
                callback?.goCharge(product)
            }

            override fun closeDialog() {
                callback?.closeDialog()
            }
        })
    }

    override fun showFirstChargeVipDialog(
        context: Context,
        source: Int,
        callback: IStoreCallback?
    ) {
        val sourceStr = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        ProductManager.getInstance()
            .showVipFirstDialog(context, sourceStr, object : ChargeDialogListener {
                override fun goCharge(product: Product) {
                    callback?.goCharge(product)
                }

                override fun closeDialog() {
                    callback?.closeDialog()
                }
            })
    }

    override fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        val sourceStr = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        ProductManager.getInstance()
            .showVipWillingDialog(context, sourceStr, object : ChargeDialogListener {
                override fun goCharge(product: Product) {
                    callback?.goCharge(product)
                }

                override fun closeDialog() {
                    callback?.closeDialog()
                }
            })
    }

    override fun showDiamondWillingDialog(
        context: Context,
        source: Int,
        callback: IStoreCallback?
    ) {
        // The diamond dialog also uses the "vip_" prefix.
        val sourceStr = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        ProductManager.getInstance()
            .showDiamondWillingDialog(context, sourceStr, object : ChargeDialogListener {
                override fun goCharge(product: Product) {
                    callback?.goCharge(product)
                }

                override fun closeDialog() {
                    callback?.closeDialog()
                }
            })
    }

    /**
     * Returns true at the first tracked activity that is a PaymentActivity or NewWebPayActivity.
     * Null entries fail both type checks, and an empty list gives false.
     */
    override fun isInPayment(): Boolean {
        val list: Iterable<Activity?> = ActivityLifecycleCallback.getInstance().getActivities()
        for (activity in list) {
            if (activity is PaymentActivity || activity is NewWebPayActivity) {
                return true
            }
        }
        return false
    }

    /**
     * isShowAd is passed through unchanged. Only closeDialog reaches callback; goCharge does
     * nothing here, so a product chosen in this dialog is not forwarded.
     */
    override fun showInsufficientBalanceDialog(
        context: Context,
        isShowAd: Boolean,
        callback: IStoreCallback?
    ) {
        ProductManager.getInstance()
            .showInsufficientBalanceDialog(context, isShowAd, object : ChargeDialogListener {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                    callback?.closeDialog()
                }
            })
    }

    override fun showLeaveDialog(context: Context) {
    }

    override fun showPurchaseRecord(context: Context) {
    }

    /**
     * Forwards to ProductManager with no callback, so the caller gets no events back.
     */
    override fun showCardPaymentDialog(context: Context) {
        ProductManager.getInstance().showPaymentCardsDialog(context)
    }

    override fun showPayInsufficientDialog(context: Context, code: String) {
        ProductManager.getInstance().showPayInsufficientDialog(context, code)
    }

    /**
     * Forwards to ProductDataSource.deleteAllPackage, unlike clearNewPkgProduct, which calls
     * clearNewPackage.
     */
    override fun delete() {
        ProductDataSource.deleteAllPackage()
    }
}
