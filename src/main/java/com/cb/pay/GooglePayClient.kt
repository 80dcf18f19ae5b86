/*
 * Wraps one shared billing client for one-time in-app products: initialize builds the client and
 * connects, querySkuDetail fetches product details, and launchBillingFlow starts a purchase tagged
 * with the user id and an optional order id. Results arrive asynchronously in
 * purchasesUpdatedListener, where a successful purchase is consumed first and only then reported
 * to PayClient. The report carries the order id read back from the profile id set at launch.
 * queryInAppPurchases and the two consume methods let callers settle purchases already on the
 * device.
 */
package com.cb.pay

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.library.common.App
import com.library.common.user.UserManager

object GooglePayClient {

    /**
     * Assigned only by initialize, yet every other method reads it, so initialize must run first
     * or the access throws.
     */
    lateinit var billingClient: BillingClient

    /**
     * Holds the last setup response code; it starts at a non-OK value and is not reset on
     * disconnect, which is why isBillingReady also checks isReady.
     */
    var billingSetupCode: Int = -101

    val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (list.isNullOrEmpty()) {
                        PayClient.get().handleGoogleResult(2, "", "${"Purchases is Null"}")
                    } else {
                        // Only the first purchase of the update is consumed and reported.
                        val purchase: Purchase = list[0]
                        // If consumption fails, nothing is reported to PayClient for this
                        // purchase.
                        consumePurchase(purchase) { result, _ ->
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                PayClient.get().handleGoogleResult(1, purchase.accountIdentifiers?.obfuscatedProfileId, purchase.originalJson)
                            }
                        }
                    }
                }

                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    // 用户主动取消支付
                    PayClient.get().handleGoogleResult(3, "", "User Cancel")
                }

                else -> {
                    PayClient.get().handleGoogleResult(2, "", "${billingResult.responseCode},${billingResult.debugMessage},${list?.get(0)?.products}")
                }
            }
        }

    /**
     * 连接
     */
    fun startConnection(block: (code: Int) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Disconnection reports -1 to the same block that received the setup code, so a
                // caller can see it after a successful setup.
                block.invoke(-1)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingSetupCode = billingResult.responseCode
                block.invoke(billingResult.responseCode)
            }
        })
    }


    /**
     * 购买环境是否完成
     */
    fun isBillingReady(): Boolean {
        // Both must hold: isReady catches a later disconnect, and billingSetupCode catches a setup
        // that finished with an error.
        return billingClient.isReady && billingSetupCode == BillingClient.BillingResponseCode.OK
    }


    /**
     * 初始化谷歌支付
     * @param block
     */
    fun initialize(block: (code: Int) -> Unit) {
        billingClient = BillingClient.newBuilder(App.getContext())
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // When the client is already ready, block receives OK at once without connecting again.
        if (!billingClient.isReady) {
            startConnection(block)
        } else {
            block.invoke(BillingClient.BillingResponseCode.OK)
        }
    }

    /**
     * 查询商品详情
     * query skuDetail
     */
    fun querySkuDetail(skuIds: List<String>, block: (code: Int, skuDetailsList: MutableList<ProductDetails>) -> Unit) {
        // Every id is requested as an in-app product.
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (goods in skuIds) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(goods)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

        // 查询应用内商品的派生商品详情
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                billingResult,
                skuDetailsList ->
            when (billingResult.responseCode) {

                // Every branch hands the response code and the list to block unchanged, so the
                // caller must check the code itself.
                BillingClient.BillingResponseCode.OK -> {
                    // 处理结果
                    skuDetailsList.forEach {
                        println("skuDetailsList: ${it.productId}")
                    }
                    block.invoke(billingResult.responseCode, skuDetailsList)
                }

                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    block.invoke(billingResult.responseCode, skuDetailsList)
                }

                else -> {
                    block.invoke(billingResult.responseCode, skuDetailsList)
                }
            }

        }
    }

    /**
     * 查询本地订单
     * @param block purchaseToken, obfuscatedProfileId, originalJson of each purchased item
     */
    fun queryInAppPurchases(block: (token: String, id: String?, originalJson: String) -> Unit) {
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        // When the query fails the block is never called, and when nothing is purchased it is
        // called zero times, so callers cannot tell the two apart.
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchase ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // 查询已有消耗品购买情况
                purchase.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach {
                    // Called once per purchase in PURCHASED state; purchases in any other state
                    // are skipped.
                    block.invoke(it.purchaseToken, it.accountIdentifiers?.obfuscatedProfileId, it.originalJson)
                }
            }
        }
    }

    /**
     * 消耗订单
     *
     * @param purchaseToken the token of the purchase to consume
     */
    fun consumePurchaseByToken(purchaseToken: String, block: (Int) -> Unit) {
        // 消费该商品
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        // Only the response code is passed on; the token returned by the library is dropped.
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            block.invoke(billingResult.responseCode)
        }
    }

    /**
     * Unlike consumePurchaseByToken, this passes on the full result and the returned token, and
     * block may be null when the caller ignores the outcome.
     */
    fun consumePurchase(purchase: Purchase, block: ((BillingResult, String) -> Unit)?) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient.consumeAsync(consumeParams) { billingResult, s ->
            block?.invoke(billingResult, s)
        }
    }


    /**
     * 吊起支付
     * @param activity
     * @param productDetails
     * @return billing response code
     */
    fun launchBillingFlow(activity: Activity, orderId: String?, productDetails: ProductDetails): Int {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        // The user's uid goes in as account id and orderId, when present, as profile id; the
        // listener above reads that profile id back to tie the purchase to its order.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(UserManager.instance().uid)
                .apply {
                    orderId?.let {  setObfuscatedProfileId(it) }
                }
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        // The returned code only says whether the purchase screen could be launched; the purchase
        // outcome arrives later in purchasesUpdatedListener.
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        return billingResult.responseCode
    }


}
