/*
 * Shows VIP products in a three-column grid and starts a purchase for the selected one. initData
 * requests the products and payment methods through the presenter. The product callback fills the
 * adapter and hides the loading bar, and the payment callback caches the list. Continue hands the
 * product and payments either straight to ProductPayHelper or to PaymentActivity. ProductPayHelper
 * calls back launchPayPayment, PayClient reports through PayResultCallback, and a success starts
 * an order query whose result opens PayResultDialog. Back press opens a leave dialog that may show
 * an interstitial ad before the page closes.
 */
package com.cb.bakstoreui.vip

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.bakbaseres.LoadingBarHelper
import com.cb.bakstoreui.LeavePayDialog
import com.cb.bakstoreui.PayResultDialog
import com.cb.bakstoreui.R
import com.cb.bakstoreui.adapter.NormalVipAdapter
import com.cb.bakstoreui.databinding.ActivityVipPurchageBinding
import com.cb.bakstoreui.listener.LeaveListener
import com.cb.bakstoreui.pay.NewWebPayActivity
import com.cb.bakstoreui.pay.PaymentActivity
import com.cb.base.BaseActivity
import com.cb.base.DataReportUtil
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.store.IVipView
import com.cb.store.ProductPayHelper
import com.cb.store.VipPresenter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.orderListUrl
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

@Route(path = "/store/vip/activity")
class VipPurchaseActivity :
    BaseActivity<VipPresenter, IVipView>(),
    PayResultCallback, ProductPayHelper.LaunchPayPayment, IVipView {
    /**
     * Filled from the "source" extra by RouteHelper.inject in initView, then forwarded to both
     * payment paths in goToPaymentActivity.
     */
    @Autowired
    @JvmField
    var source: String? = null

    /**
     * Stays empty when the extra is absent, and is sent as pop_code with every event built by
     * trackPayEvent.
     */
    @Autowired
    @JvmField
    var popCode: String = ""

    var viewBinding: ActivityVipPurchageBinding? = null
    private var mAdapter: NormalVipAdapter? = null
    /**
     * Holds a copy of the last non-empty payment list; while it is null, the Continue button does
     * nothing.
     */
    private var payMentList: ArrayList<Payment>? = null
    /**
     * Kept so onDestroy can cancel the infinitely repeating pulse, which would otherwise keep
     * running after the page is gone.
     */
    private var pulseAnimator: ValueAnimator? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_vip_purchage
    }

    override fun initViewBinding(rootView: View?) {
        super.initViewBinding(rootView)
        // Stays null when rootView is null, which is why every view access below uses safe calls.
        viewBinding = rootView?.let { ActivityVipPurchageBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.toolbar))
            .transparentStatusBar()
            .init()
    }

    override fun createPresenter(): VipPresenter? {
        return initPresenter(VipPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Injection must come before the first trackPayEvent, or pop_code would be sent as the
        // empty default.
        RouteHelper.inject(this)
        // mAdapter is still null here, so this event carries no item fields.
        trackPayEvent("page_store")
        DataReportUtil.onVipPageShow()
        findViewById<RelativeLayout>(R.id.toolbar).setBackgroundResource(R.color.translate)
        toolBarTitle.setText(getString(R.string.str_become_vip))
        mAdapter = NormalVipAdapter(this)
        viewBinding?.vipRecycler?.layoutManager = GridLayoutManager(this, 3)
        viewBinding?.vipRecycler?.adapter = mAdapter
        toolBarBackImage.setOnClickListener { onBackPressed() }
        toolBarRightImage.setImageResource(R.drawable.icon_order_record)
        toolBarRightImage.setOnClickListener {
            RouteHelper.startWebActivity(orderListUrl(), false)
        }
        viewBinding?.continueBtn?.setOnClickListener {
            // Products and payments load separately, so a tap before both have arrived and a
            // product is chosen is silently ignored.
            if (payMentList != null && payMentList!!.isNotEmpty() &&
                mAdapter?.getSelectProduct() != null
            ) {
                trackPayEvent("page_store_continue")
                DataReportUtil.onVipPageActiveClick(mAdapter?.getSelectProduct()!!.name)
                goToPaymentActivity(mAdapter?.getSelectProduct()!!, payMentList!!, source)
            }
        }

       // Scale is 0.8 + 0.2f and alpha is max(1 − f, 0.2) for animated fraction f. At f = 0.5 that
       // gives scale 0.9 and alpha 0.5, and from f = 0.8 on alpha stays at the 0.2 floor.
       val animation = ValueAnimator.ofFloat(0.8f,1f)
        animation.addUpdateListener { value ->
            val size = value.animatedValue as Float
            val alpha = (1 - value.animatedFraction).coerceAtLeast(0.2f) // 初始透明度为 1f
            viewBinding?.animView?.scaleX = size
            viewBinding?.animView?.scaleY = size
            viewBinding?.animView?.alpha = alpha
        }
        animation.duration = 500
        animation.repeatMode = ValueAnimator.REVERSE
        animation.repeatCount = ValueAnimator.INFINITE
        animation.start()
        pulseAnimator = animation

    }

    /**
     * Clearing the listener here stops ProductPayHelper from calling back into a finishing
     * activity; every close path in this class ends in a finish call.
     */
    override fun finish() {
        DataReportUtil.onVipPageExit()
        ProductPayHelper.get().setLaunchPayPaymentListener(null)
        super.finish()
    }

    /**
     * Only onVipProductList, or a later pay callback, hides this bar; the payment list arriving
     * does not.
     */
    override fun initData() {
        LoadingBarHelper.show(this)
        presenter?.getVipProductListForStore()
        presenter?.getPayment()
        // Registers for launchPayPayment and generatePayFailure, which are paired with the
        // clearing in finish.
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
    }

    override fun onVipProductList(popProductEntry: List<Product>?) {
        // The list is passed through even when null; how that case is handled is left to
        // NormalVipAdapter.
        mAdapter?.addAll(popProductEntry)
        LoadingBarHelper.hide()
    }

    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        PayClient.get().launchPay(this, pay, this, NewWebPayActivity::class.java)
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    override fun queryOrderResult(paySuccessful: Boolean, orderId: String?) {
        LoadingBarHelper.hide()
        // Maps the boolean result to 1 or 0; a null orderId throws here.
        PayResultDialog().showResultDialog(this, if (paySuccessful) 1 else 0, orderId!!)
    }

    override fun onPaymentList(paymentList: List<Payment>?) {
        if (paymentList != null && paymentList.isNotEmpty()) {
            // A null or empty result leaves any earlier cached list in place.
            payMentList = ArrayList(paymentList)
        }
    }

    override fun onPaySuccess(payMethod: Int, outTradeNo: String?, tradeNo: String?) {
        LoadingBarHelper.hide()
        // Hides the bar, then reshows it with the payment tip while the successful order is
        // confirmed; a null outTradeNo or tradeNo throws below.
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)
        ProductPayHelper.get().querySuccessOrder(payMethod, 1, outTradeNo!!, tradeNo!!)
    }

    override fun onPayFail(payMethod: Int, ids: String?, error: String?) {
        LoadingBarHelper.hide()
        val tip = getString(R.string.str_on_pay_fail, error)
        CommonToast.makeText().show(tip)
    }

    override fun onPayCancel(payMethod: Int, ids: String?, error: String?) {
        LoadingBarHelper.hide()
        val tip = getString(R.string.str_on_pay_cancel, error)
        CommonToast.makeText().show(tip)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to both the UPI and Paytm handlers along with its request
        // code.
        PayClient.get().handleUPIResult(requestCode, data)
        PayClient.get().handlePayTmResult(requestCode, data)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no update reaches the views after teardown starts.
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
        presenter?.reportCallLocation()
        // pageExistTime comes from BaseActivity and is reported as the stay duration.
        Analytics.track(
            "left_vip_store_page",
            mapOf("stay_duration" to pageExistTime)
        )
    }

    /**
     * Adds item id, name and price only when a product is selected, so early events such as
     * page_store carry only the source fields.
     */
    private fun trackPayEvent(event: String) {
        val payEventValue = getPayEventValue()
        payEventValue.order_source = "store"
        payEventValue.pop_type = "VIP"
        payEventValue.pop_code = popCode
        if (mAdapter?.getSelectProduct() != null) {
            payEventValue.item_id = mAdapter?.getSelectProduct()!!.id.toString()
            payEventValue.item_name = mAdapter?.getSelectProduct()!!.name
            payEventValue.item_money_amount = mAdapter?.getSelectProduct()!!.goo_price
        }
        Analytics.track(event, payEventValue.toMap())
    }

    private fun goToPaymentActivity(
        selectProduct: Product,
        payments: ArrayList<Payment>,
        source: String?
    ) {
        // For role 4 the payment picker is skipped and the first payment method is used; the
        // Continue check guarantees the list is non-empty.
        if (UserManager.instance().role == 4) {
            ProductPayHelper.get().launchPay(source, payments[0], selectProduct)
        } else {
            PaymentActivity.start(this, selectProduct, payments, 1, true, source)
        }
    }

    /**
     * super is not called, so the page closes only through the leave dialog's onCloseDialog.
     */
    override fun onBackPressed() {
        trackPayEvent("page_store_close")
        val dialog = LeavePayDialog()
        dialog.showLeaveDia(this, object : LeaveListener {
            override fun onCloseDialog() {
                // With no presenter the page closes directly; otherwise isShowAd decides between
                // an ad and closing.
                if (presenter == null) {
                    finishAfterTransition()
                }
                presenter?.let {
                    if (it.isShowAd) {
                        showAd()
                    } else {
                        finishAfterTransition()
                    }
                }
            }
        })
    }

    private fun showAd() {
        // Cleared before the ad is attempted, so a later close request finishes directly instead
        // of showing another ad.
        presenter?.isShowAd = false
        val placementId = AdvertFactory.create()
            .getAdId(1)
        val ready =
            AdvertFactory.create().isReady(placementId)
        Analytics.track(
            "ad_call",
            mapOf(
                "placement_id" to placementId.orEmpty(),
                "adFormat" to "Interstitial",
                "placement" to "close_store_page",
                "ad_if_ready" to ready
            )
        )
        // If no ad is ready, the page finishes at once; ad_call is still tracked with ad_if_ready
        // false.
        if (ready) {
            AdvertFactory.create().showAd(
                placementId,
                this,
                object : AdvertAdapterListener() {
                    override fun onAdShow(advertInfo: AdvertInfo?) {
                        super.onAdShow(advertInfo)
                        Analytics.track(
                            "ad_show",
                            mapOf(
                                "placement_id" to advertInfo?.placementId.orEmpty(),
                                "adFormat" to advertInfo?.adFormat.orEmpty(),
                                "placement" to "close_store_page"
                            )
                        )
                        // Missing ad info is reported as empty strings and a revenue of 0.0, so
                        // the event is always sent.
                        Analytics.track(
                            "ad_revenue",
                            mapOf(
                                "countryCode" to advertInfo?.countryCode.orEmpty(),
                                "revenue" to (advertInfo?.revenue ?: 0.0),
                                "currency" to advertInfo?.currency.orEmpty(),
                                "networkName" to advertInfo?.networkName.orEmpty(),
                                "adUnitild" to advertInfo?.adUnitild.orEmpty(),
                                "adFormat" to advertInfo?.adFormat.orEmpty(),
                                "placement" to "close_store_page"
                            )
                        )
                    }

                    // Only closing the ad finishes the page; showing or completing it just records
                    // analytics.
                    override fun onAdClose(advertInfo: AdvertInfo?) {
                        super.onAdClose(advertInfo)
                        finish()
                    }

                    override fun onAdEnd(advertInfo: AdvertInfo?) {
                        super.onAdEnd(advertInfo)
                        Analytics.track(
                            "ad_complete",
                            mapOf(
                                "placement_id" to advertInfo?.placementId.orEmpty(),
                                "adFormat" to advertInfo?.adFormat.orEmpty(),
                                "placement" to "close_store_page"
                            )
                        )
                    }
                }
            )
        } else {
            finish()
        }
    }
}
