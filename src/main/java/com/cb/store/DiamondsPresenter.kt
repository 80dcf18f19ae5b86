/*
 * Loads data for a diamond store screen (balance, charge packages, product lists, payment methods
 * and an ad visibility flag) and hands each result to the attached IDiamondsView, and some also to
 * LiveData. start() only requests the ad flag; the view triggers the other loads.
 * getCoinWillProduct and getDiamondsList both feed diamondListMediatorLiveData through the shared
 * onDataChange observer, which keeps count and dataList between calls. A merged list appears only
 * after both sources have delivered. View callbacks use view?., so results are dropped while no
 * view is attached.
 */
package com.cb.store

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cb.store.callback.PaymentResultCallback
import com.cb.store.callback.ProductLoadResultCallback
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ReportRepo
import com.net.httpworker.repository.UserRepo

class DiamondsPresenter : BaseUIPresenter<IDiamondsView>() {

    /**
     * Built on first use, which is the getAdShow call from start(), and tied to the presenter's
     * lifecycle.
     */
    private val userModel by lazy {
        UserModel(lifecycle)
    }

    override fun start() {
        getAdShow()
    }
    /**
     * Number of source deliveries since the last merged emission; it goes back to 0 once it
     * reaches 2.
     */
    @Volatile
    private var count: Int = 0

    /**
     * Stays false until getAdShow succeeds with a body; a failure leaves the old value.
     */
    var isShowAd: Boolean = false

    fun getDiamondsNum(context: Activity?) {
        // Failures and unsuccessful responses are ignored, so the view keeps whatever balance it
        // showed before.
        UserRepo.userAccount(context, object : BaseObserver<AccountData?>() {
            override fun onSuccess(data: BaseResponse<AccountData?>?) {
                if (data == null || !data.isSuccess) {
                    return
                }
                view?.onMyBalance(data?.data?.diamonds ?: 0)
            }

            override fun onFailure(e: Throwable?) {

            }

        })
    }

    fun getNewUserPackData() {
        // Only the first product is passed on; a null or empty list reaches the view as null.
        ProductDataSource.getNewUserChagrePackge(object : ProductLoadResultCallback {
            override fun onProductList(productList: List<Product>?) {
                view?.onNewUserPackage(productList?.firstOrNull())
            }
        })
    }

    fun getFirstChargeData() {
        ProductDataSource.getFirstChargePackage(object : ProductLoadResultCallback {
            override fun onProductList(productList: List<Product>?) {
                view?.onFirstChargePackage(productList?.firstOrNull())
            }
        })
    }

    val willingProductLiveData: MutableLiveData<List<Product>> by lazy {
        MutableLiveData<List<Product>>()
    }
    fun getCoinWillProduct() {
        ProductDataSource.getCoinWillingessProduct(object : ProductLoadResultCallback {
            override fun onProductList(productList: List<Product>?) {
                view?.onCoinWillnessProduct(productList?.firstOrNull())
                // onDataChange uses this flag to put the product at the front of the merged list.
                productList?.firstOrNull()?.isWillingProduct = true
                // A null list is stored as an empty list, so onDataChange still counts this
                // source.
                willingProductLiveData.value = productList ?: arrayListOf()
                // MediatorLiveData only observes the source while the mediator itself has an
                // active observer, so the merged list needs one.
                diamondListMediatorLiveData.addSource(willingProductLiveData, onDataChange)
            }
        })
    }
    /**
     * Holds products from the first delivery until the second arrives; it is cleared after each
     * emission.
     */
    private val dataList: ArrayList<Product> = arrayListOf<Product>()

    // Merges the willing product and the store list; willing products go first,
    // and the merged list is published once both sources have reported.
    val onDataChange: Observer<List<Product>> = Observer<List<Product>> {
            var list = it
            if (list.isNotEmpty()) {
                list.forEach{
                    // Example: willing [W] and store [A, B] give [W, A, B] in either arrival
                    // order, because W is inserted at index 0 and the others are appended.
                    if (it.isWillingProduct) {
                        dataList.add(0, it)
                    }else {
                        dataList.add(it)
                    }
                }
            }

            count ++
            if (count == 2) {
                // Copied so that the clear below does not empty the published list.
                diamondListMediatorLiveData.value = ArrayList(dataList)
                count = 0
                dataList.clear()
            }

        }
    val diamondListMediatorLiveData: MediatorLiveData<List<Product>> by lazy {
        MediatorLiveData<List<Product>>()
    }

    /**
     * Store list source for the merge; it also goes straight to the view.
     */
    val diamondLiveData: MutableLiveData<List<Product>> by lazy {
        MutableLiveData<List<Product>>()
    }
    fun getDiamondsList() {
        ProductDataSource.getCoinProductListForStore(object : ProductLoadResultCallback {
            override fun onProductList(productList: List<Product>?) {
                view?.onDiamondsList(productList)
                diamondLiveData.value = productList ?: arrayListOf()
                diamondListMediatorLiveData.addSource(diamondLiveData, onDataChange)

            }
        })

    }

    /**
     * Popup list; it is not merged, and a null list is stored as null.
     */
    val diamondForPopupLiveData: MutableLiveData<List<Product>> by lazy {
        MutableLiveData<List<Product>>()
    }
    fun getDiamondsListForPopup() {
        ProductDataSource.getCoinProductListForPopup(object : ProductLoadResultCallback {
            override fun onProductList(productList: List<Product>?) {
                view?.onDiamondsList(productList)
                diamondForPopupLiveData.value = productList
            }
        })
    }

    /**
     * The payment list is passed to the view unchanged, including null.
     */
    fun getPayment() {
        ProductDataSource.getPaymentWays(object : PaymentResultCallback {
            override fun onPayments(paymentList: List<Payment>?) {
                view?.onPaymentList(paymentList)
            }
        })
    }

    override fun onDetach() {

    }

    fun reportCallLocation() {
        // The result is only logged; nothing else depends on it.
        ReportRepo.reportCallLocation("gold_buy", object : BaseObserver<Any>() {
            override fun onSuccess(data: BaseResponse<Any>?) {
                Log.w("Diamonds","data:onSuccess")
            }

            override fun onFailure(e: Throwable?) {
                Log.w("Diamonds","data:onFailure")
            }
        })
    }

    fun getAdShow() {
        // Requests the flag for the "pay" placement; a null body leaves isShowAd unchanged.
        userModel.getAdShow("pay", object :BaseObserver<AdsViewData>() {
            override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                Log.i("DiamondsPresenter","data:"+data?.data?.isView)
                data?.data?.let { isShowAd = it.isView }
            }
            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }

}
