/*
 * Keeps a process-wide cache of store products and payment methods, loaded through ProductRepo.
 * init registers this object on EventBus and starts a 15-second polling loop. Each loop tick
 * re-fetches the packages, the new-user list and the payment methods. Each fetch writes its result
 * into a public field and, if given, forwards the list to a callback. The popup and store list
 * loaders don't touch the cache and only report to their callback. deleteAllPackage,
 * clearNewPackage and event 9001 clear cached fields and refetch at once, so readers may see null
 * until a response arrives.
 */
package com.cb.store

import android.util.Log
import com.cb.store.callback.PaymentResultCallback
import com.cb.store.callback.ProductLoadResultCallback
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductData
import com.net.httpworker.repository.ProductRepo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A singleton, so the cached fields and the timer subscription are shared by every caller in the
 * process.
 */
object ProductDataSource {

    var newPackageProduct: Product? = null       // 新人礼包
    var firstChargeProduct: Product? = null    //  首冲特惠
    var coinWillingnessProduct: Product? = null   //  充值意愿强化 充值金币
    var vipWillingnessProduct: Product? = null   //  充值意愿强化 开通VIP
    var vipChatWillingnessProduct: Product? = null   //  充值意愿强化 VIP聊天
    /**
     * Replaced only by a non-empty payment list, so an empty or failed response keeps the previous
     * value.
     */
    var payments: List<Payment>? = null
    /**
     * Filled by getNewUserProductList, not by getFirstChargePackage, and set to null when a
     * response has no list.
     */
    var firstChargeProductList: List<Product>? = null
    /**
     * Held so timerUpdate can cancel the previous polling loop before starting a new one.
     */
    private var timerDisposable: Disposable? = null

    fun init() {
        // The guard lets init run more than once without EventBus rejecting a second registration
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        timerUpdate()
    }
    fun timerUpdate() {
        // Disposing first keeps a single loop; without it, each call would add another interval
        // and multiply the requests.
        timerDisposable?.dispose()
        // The first tick fires at once, then every 15 seconds, logging 0, 1, 2 and so on. Null
        // callbacks mean these fetches only update the cached fields.
        timerDisposable = Observable.interval(0, 15, TimeUnit.SECONDS).subscribe {
            Log.i("ProductDataSource", "timerUpdate:$it")
            getNewUserChagrePackge(null)
            getFirstChargePackage(null)
            getCoinWillingessProduct(null)
            getVipWillingessProduct(null)
            getNewUserProductList(null)
            getPaymentWays(null)
        }
    }

    fun getNewUserProductList(callback: ProductLoadResultCallback?) {
        ProductRepo.getNewUserProductList(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                // A response without data stores null here, clearing the previous list.
                firstChargeProductList = data?.data?.list
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    fun getFirstChargePackage(callback: ProductLoadResultCallback?) {
        ProductRepo.getFirstChargePackge(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                // getOrNull(0) turns an empty or missing list into null, which clears the cached
                // product instead of throwing. The callback still gets the whole list.
                val p = data?.data?.list?.getOrNull(0)
                firstChargeProduct = p
                callback?.onProductList(data?.data?.list)
            }

            // On failure the cached product is left as it was, and the callback is not called.
            override fun onFailure(e: Throwable?) {

            }
        })
    }

    fun getNewUserChagrePackge(callback: ProductLoadResultCallback?) {
        ProductRepo.getNewUserChagrePackge(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                val p = data?.data?.list?.getOrNull(0)
                newPackageProduct = p
                callback?.onProductList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    fun getCoinWillingessProduct(callback: ProductLoadResultCallback?) {
        ProductRepo.getCoinWillingessProduct(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                val p = data?.data?.list?.getOrNull(0)
                coinWillingnessProduct = p
                callback?.onProductList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    fun getVipWillingessProduct(callback: ProductLoadResultCallback?) {
        ProductRepo.getVipWillingessProduct(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                val p = data?.data?.list?.getOrNull(0)
                vipWillingnessProduct = p
                callback?.onProductList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    /**
     * 首页弹金币弹窗使用的金币列表
     */
    fun getCoinProductListForPopup(callback: ProductLoadResultCallback?) {
        // Nothing is cached here. A failure reaches the callback as a null list, the same value as
        // a response with no list, so callers can't tell the two apart.
        ProductRepo.getCoinProductListForPopup(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                callback?.onProductList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                callback?.onProductList(null)
            }
        })
    }

    /**
     * 首页弹VIP弹窗使用的列表
     */
    fun getVipProductListForPopup(callback: ProductLoadResultCallback?) {
        ProductRepo.getVipProductListForPopup(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                callback?.onProductList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                callback?.onProductList(null)
            }
        })
    }

    /**
     * 金币商场列表
     */
    fun getCoinProductListForStore(callback: ProductLoadResultCallback?) {
        ProductRepo.getCoinProductListForStore(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                callback?.onProductList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                callback?.onProductList(null)
            }
        })
    }

    /**
     * VIP 商城列表
     */
    fun getVipProductListForStore(callback: ProductLoadResultCallback?) {
        ProductRepo.getVipProductListForStore(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                callback?.onProductList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                callback?.onProductList(null)
            }
        })
    }

    fun getCardProductListForPop(callback: ProductLoadResultCallback?) {
        ProductRepo.getCardProductForPop(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                callback?.onProductList(data?.data?.list)
            }

            override fun onFailure(e: Throwable?) {
                callback?.onProductList(null)
            }
        })
    }
    /**
     * 三方支付列表
     */
    fun getPaymentWays(callback: PaymentResultCallback?) {
        ProductRepo.getPaymentWays(object : BaseObserver<ProductData>() {
            override fun onSuccess(data: BaseResponse<ProductData>?) {
                // Example: a response with an empty payment list keeps the old payments, but the
                // callback still receives the empty list.
                if (data?.data?.payment?.isNotEmpty() == true)
                    payments = data?.data?.payment
                callback?.onPayments(data?.data?.payment)
            }

            override fun onFailure(e: Throwable?) {
                callback?.onPayments(null)
            }
        })
    }

    /**
     * 清空新人礼包产品
     */
    fun clearNewPackage() {
        // The field stays null until the refetch returns, and it is set again if the server still
        // returns a package.
        newPackageProduct = null
        getNewUserChagrePackge(null)
    }

    /**
     * Unlike the event handler, this also clears vipChatWillingnessProduct and does not reload
     * firstChargeProductList.
     */
    fun deleteAllPackage() {
        newPackageProduct = null
        firstChargeProduct = null
        coinWillingnessProduct = null
        vipWillingnessProduct = null
        vipChatWillingnessProduct = null
        getNewUserChagrePackge(null)
        getFirstChargePackage(null)
        getCoinWillingessProduct(null)
        getVipWillingessProduct(null)
        getPaymentWays(null)
    }

    /**
     * MAIN thread mode runs this handler on the main thread. The refetches it starts complete
     * through their BaseObserver callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: ZEvent) {
        // Only event id 9001 triggers the reset, and any other ZEvent is ignored.
        if (event.eventId == 9001) {
            newPackageProduct = null
            firstChargeProduct = null
            coinWillingnessProduct = null
            vipWillingnessProduct = null
            getNewUserChagrePackge(null)
            getFirstChargePackage(null)
            getCoinWillingessProduct(null)
            getVipWillingessProduct(null)
            getPaymentWays(null)
            getNewUserProductList(null)
        }
    }

}
