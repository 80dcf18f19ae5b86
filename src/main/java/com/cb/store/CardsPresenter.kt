/*
 * Serves an ICardView by fetching user info, ad visibility, card products and payment methods into
 * LiveData, and by sending the noThank request. Each fetch writes its result to its own LiveData
 * field for observers. When the server rejects noThank, parseErrorCode turns the error code into
 * calls on the attached view.
 */
package com.cb.store

import androidx.lifecycle.MutableLiveData
import com.cb.store.callback.PaymentResultCallback
import com.cb.store.callback.ProductLoadResultCallback
import com.library.common.IChargeErrorAction
import com.library.common.ext.parseChargeCode
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel

class CardsPresenter : BaseUIPresenter<ICardView>() {

    private val userModel by lazy { UserModel(lifecycle) }

    val paymentListLiveData by lazy {
        MutableLiveData<List<Payment>>()
    }

    val carProductListLiveData by lazy {
        MutableLiveData<List<Product>>()
    }

    val userLiveData by lazy {
        MutableLiveData<UserData>()
    }

    val isShowAd by lazy {
        MutableLiveData<Boolean>()
    }

    override fun start() {
    }

    override fun onDetach() {
    }

    fun getUserInfo() {
        userModel.getMineInfo(object : UserModel.UserInfoCallback<UserData> {

            override fun onUserData(data: UserData?) {
                // Posts whatever the callback gives, including null.
                userLiveData.value = data
            }
        })
    }


    fun getAdShow(pageType: String) {
        userModel.getAdShow(pageType, object : BaseObserver<AdsViewData>() {
            override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                // isShowAd changes only when a payload is present; failures just print the stack
                // trace.
                data?.data?.let {
                    isShowAd.value = it.isView
                }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }

    fun noThank() {
        userModel.noThank(object : BaseObserver<Any>() {
            override fun onSuccess(data: BaseResponse<Any>?) {
                // Only a response that arrives but is not successful is acted on. A null response
                // and transport failures are ignored.
                if (data != null && !data.isSuccess()) {
                    parseErrorCode(data.errorCode)
                }
            }

            override fun onFailure(e: Throwable?) {

            }
        })
    }

    private fun parseErrorCode(errorCode: String) {

        // Codes 777, 888, 999 and 1000 lead to goVipStore, goDiamondStore, onDismissDialog and
        // onShowAd; other codes skip this block.
        when (errorCode) {
            "777" -> {
                view?.goVipStore()
            }
            "888" -> {
                view?.goDiamondStore()
            }
            "999" -> {
                view?.onDismissDialog()
            }
            "1000" -> {
                view?.onShowAd()

            }
        }
        // Runs for every code after the when block, so a code matched above can also trigger a
        // charge callback here if parseChargeCode recognises it. Every view call is skipped when
        // no view is attached.
        errorCode.parseChargeCode(object : IChargeErrorAction {
            override fun onNewUser() {
                view?.showNewUser()
            }

            override fun onFirstChargeVip() {
                view?.showFirstChargeVip()
            }

            override fun onVipCharge() {
                view?.showVipChargeDialog()
            }

            override fun onDiamondCharge() {
                view?.showCoinChargeDialog()
            }

            // onElse and onVipLimit take no action.
            override fun onElse() {}
            override fun onVipLimit() {
            }

            override fun onCardCharge() {
                view?.showCardCharge()
            }

            override fun onADCardCharge() {
                view?.showAdCard()
            }

            // The raw code is passed on to the view as well.
            override fun onInsufficientBalance(code: String) {
                view?.showInsufficientBalance(code)
            }

            override fun onWillingVipCharge() {
                view?.showWillingVip()
            }

            override fun onWillingDiamondCharge() {
                view?.showWillingDiamond()
            }

            override fun onViewAdVipDialog() {
                view?.viewAdVipDialog()
            }

            override fun onViewAdCoinDialog() {
                view?.viewAdCoinDialog()
            }


        })

    }

    fun getCardListForPop() {
        // Products come from ProductDataSource rather than userModel, and a null list is posted as
        // is.
        ProductDataSource.getCardProductListForPop(object : ProductLoadResultCallback {
            override fun onProductList(products: List<Product>?) {
                carProductListLiveData.value = products
            }

        })
    }

    fun getPayment() {
        // Payment methods are posted unchanged, null included.
        ProductDataSource.getPaymentWays(object : PaymentResultCallback {
            override fun onPayments(payments: List<Payment>?) {
                paymentListLiveData.value = payments
            }

        })
    }


}
