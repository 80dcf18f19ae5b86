/*
 * Shows a bottom dialog where the user picks a payment method and a card product, then starts the
 * purchase. initView wires both lists and the pay button, and initData starts the banner
 * countdown, asks the presenter for payments, products and user info, then observes the results.
 * The payment observer fills paymentList, which the pay button needs to be non-empty. startPay
 * passes the selected method and product to ProductPayHelper, and onDestroyView stops the
 * countdown and clears the pay listener.
 */
package com.cb.bakstoreui.card

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.bakbaseres.LoadingBarHelper
import com.cb.bakstoreui.BaseChargeDialog
import com.cb.bakstoreui.R
import com.cb.bakstoreui.adapter.CardProductAdapter
import com.cb.bakstoreui.adapter.PayMethodAdapter
import com.cb.bakstoreui.databinding.DialogPaymentBinding
import com.cb.store.CardsPresenter
import com.cb.store.ProductPayHelper
import com.library.common.ext.gone
import com.library.common.ext.init
import com.library.common.ext.visible
import com.library.common.rx.RxSchedulers
import com.library.common.user.CommonDataStore
import com.library.common.utils.TimeUtil
import com.net.httpworker.entity.Payment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PaymentCardDialog : BaseChargeDialog() {

    private var binding: DialogPaymentBinding? = null
    private val payMethodAdapter by lazy { PayMethodAdapter() }
    private val cardProductAdapter by lazy { CardProductAdapter() }
    private var presenter: CardsPresenter? = null
    /**
     * Replaced, not merged, each time the presenter posts a non-empty payment list.
     */
    private var paymentList = mutableListOf<Payment>()
    /**
     * Countdown subscription; it is disposed when the count reaches zero or the view is destroyed.
     */
    private var disposable: Disposable? = null

    override fun parseBundle(arguments: Bundle?) {}

    override fun payFinish(payResult: Boolean) {}

    override fun reportCallLocation() {}

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.dimAmount = 0.9f
        window?.attributes = params
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogPaymentBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView(view: View?) {
        // Scoped to this dialog, so the presenter lives and clears with it.
        presenter = ViewModelProvider(this).get(CardsPresenter::class.java)
        binding?.rvPaymentList?.init(
            LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            ),
            payMethodAdapter
        )
        binding?.rvProductList?.init(
            GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false),
            cardProductAdapter
        )
        // The checked product is what startPay reads through getCheckedProduct.
        cardProductAdapter.setOnItemClickListener { _, _, position ->
            cardProductAdapter.setChecked(position)
        }
        payMethodAdapter.setOnItemClickListener { _, _, position ->
            payMethodAdapter.setCheck(position)
        }
        binding?.btnPay?.setOnClickListener {
            // Until a non-empty payment list arrives, tapping pay does nothing.
            if (paymentList.isNotEmpty()) {
                startPay()
            }
        }
    }

    override fun setDialogWidthRate(): Float = -1.0f

    private fun checkTime() {
        val time = CommonDataStore.get().getFutureTime()
        val currentTimeMillis = System.currentTimeMillis()
        // A stored deadline of 0 means none is set yet; a passed deadline gets a new one a day
        // ahead and no countdown runs.
        if (currentTimeMillis >= time && time != 0L) {
            val futureTimes = System.currentTimeMillis() + 60 * 60 * 24 * 1000
            CommonDataStore.get().saveFutureTime(futureTimes)
        } else {
            binding?.ivBanner?.visible()
            var futureTimes = time
            if (time == 0L) {
                futureTimes = System.currentTimeMillis() + 60 * 60 * 24 * 1000
                CommonDataStore.get().saveFutureTime(futureTimes)
            }
            val deadLine = futureTimes
            val differTime = deadLine - currentTimeMillis
            // Example: 3,600,500 ms left gives count 3600.
            var count = (differTime / 1000).toInt()
            // interval emits at once, and count is decremented before display, so with count 3600
            // the first text shows 3599 seconds.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainThread()).subscribe {
                    count--
                    if (count > 0) {
                        val hmsTime = TimeUtil.getHmsTime(count * 1000L)
                        binding?.tvTime?.text = hmsTime.toString()
                    }
                    // The subscription disposes itself and hides the banner once the count runs
                    // out.
                    if (count <= 0) {
                        disposable?.dispose()
                        binding?.ivBanner?.gone()
                    }
                }
        }
    }

    private fun startPay() {
        val paymentSelected = payMethodAdapter.getSelectedItem()
        val productCheck = cardProductAdapter.getCheckedProduct()
        // Returns quietly, with no loading bar, if either list has nothing selected.
        if (paymentSelected == null || productCheck == null) {
            return
        }
        LoadingBarHelper.show(this@PaymentCardDialog)
        // The listener is registered before the launch so the result is not missed, and is cleared
        // in onDestroyView.
        setLaunchPayPaymentListener()
        val sku = "card"
        ProductPayHelper.get().launchPay(sku, paymentSelected, productCheck)
    }

    override fun initData() {
        checkTime()
        presenter?.getPayment()
        presenter?.getCardListForPop()
        presenter?.getUserInfo()
        createObserver()
    }

    private fun createObserver() {
        presenter?.paymentListLiveData?.observe(
            this
        ) { data ->
            if (data.isNullOrEmpty()) {
                // An empty or null result leaves the earlier list and adapter untouched.
                return@observe
            }
            paymentList = data.toMutableList()
            payMethodAdapter.setNewData(data)
        }
        presenter?.carProductListLiveData?.observe(this) { data ->
            if (data.isNullOrEmpty()) {
                return@observe
            }
            // Pre-checks the first product so startPay has a product without a tap.
            data.forEachIndexed { index, product ->
                product.setChecked(index == 0)
            }
            cardProductAdapter.setNewData(data)
        }
        presenter?.userLiveData?.observe(this) {data ->
            binding?.tvMyCardsNum?.text = getString(R.string.str_my_cards, data?.card_num.toString())
        }
    }

    private fun removeNoSupportPriceForPayment() {
        val cardProductSelect = cardProductAdapter.getCheckedProduct()
        if (cardProductSelect != null && paymentList.size > 0) {
            val goodPayPrice = covertString2Double(cardProductSelect.goo_price)
            // Walks backwards so each removeAt leaves the indices still to visit unchanged.
            for (i in paymentList.size - 1 downTo 0) {
                val minimumLimit = covertString2Double(paymentList[i].minimum_limit)
                // Example: a price of "9.99" against a minimum_limit of "10" removes that payment.
                if (goodPayPrice < minimumLimit) {
                    paymentList.removeAt(i)
                }
            }
        }
    }

    /**
     * Null, empty or unparsable text yields 0.0, so a missing minimum_limit never removes a
     * payment.
     */
    private fun covertString2Double(doubleStr: String?): Double {
        try {
            if (!TextUtils.isEmpty(doubleStr) && doubleStr != null) {
                return doubleStr.toDouble()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so later ticks do not write to a view that is gone.
        disposable?.dispose()
        ProductPayHelper.get().setLaunchPayPaymentListener(null)
    }

}
