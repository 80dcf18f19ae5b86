/*
 * Relays VIP product lists and payment methods from ProductDataSource to the attached IVipView
 * through callback objects, and fetches an ad-visibility flag when started. Each request hands its
 * nullable result to view unchanged, and a result that arrives while no view is attached is
 * dropped. The ad flag is stored in isShowAd rather than pushed to the view, so callers read it
 * only after start has run and the request has returned.
 */
package com.cb.store

import com.cb.store.callback.PaymentResultCallback
import com.cb.store.callback.ProductLoadResultCallback
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ReportRepo

class VipPresenter : BaseUIPresenter<IVipView>() {

    private val userModel by lazy {
        UserModel(lifecycle)
    }

    override fun start() {
        getAdShow()
    }

    override fun onDetach() {

    }

    fun getVipProductListForStore() {
        ProductDataSource.getVipProductListForStore(object :
            ProductLoadResultCallback {
            override fun onProductList(products: List<Product>?) {
                view?.onVipProductList(products)
            }

        })
    }

    /**
     * Uses the same view callback as the store list, so the view cannot tell which of the two
     * lists arrived.
     */
    fun getVipProductListForPopup() {
        ProductDataSource.getVipProductListForPopup(object : ProductLoadResultCallback {
            override fun onProductList(products: List<Product>?) {
                view?.onVipProductList(products)
            }
        })
    }

    fun getPayment() {
        ProductDataSource.getPaymentWays(object : PaymentResultCallback {
            override fun onPayments(payments: List<Payment>?) {
                view?.onPaymentList(payments)
            }
        })
    }

    /**
     * Both callbacks ignore their result, so the report under the "vip_buy" key is sent without
     * follow-up.
     */
    fun reportCallLocation() {
        ReportRepo.reportCallLocation("vip_buy", object : BaseObserver<Any?>() {

            override fun onSuccess(data: BaseResponse<Any?>?) {

            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    /**
     * Stays false until the "pay" ad query succeeds with a non-null body, and a failure leaves the
     * last value in place.
     */
    var isShowAd = false

    fun getAdShow() {
        userModel.getAdShow("pay", object : BaseObserver<AdsViewData?>() {
            override fun onSuccess(data: BaseResponse<AdsViewData?>?) {
                data?.data?.let { isShowAd = it.isView }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }
}
