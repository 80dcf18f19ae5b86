/*
 * Shows a two-column grid of diamond products, the user's balance, one featured discount product
 * and recharge broadcasts, and starts purchases from them. initData asks the presenter for
 * products and payment methods, and onResume refreshes the balance and discount product; results
 * come back through the IDiamondsView callbacks. A product tap needs the payment list, then either
 * pays at once through ProductPayHelper or opens PaymentActivity. ProductPayHelper calls
 * launchPayPayment, PayClient reports through the PayResultCallback methods, and a success
 * triggers an order query whose outcome opens a result dialog. Leaving goes through a confirm
 * dialog and may show an interstitial ad before finishing.
 */
package com.cb.bakstoreui.coin

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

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
import com.cb.bakstoreui.adapter.NormalDiamondsAdapter
import com.cb.bakstoreui.databinding.ActivityDiamondsBinding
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
import com.cb.store.DiamondsPresenter
import com.cb.store.IDiamondsView
import com.cb.store.ProductPayHelper
import com.library.common.orderListUrl
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.visible
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/store/diamonds/activity")
class DiamondsActivity : BaseActivity<DiamondsPresenter, IDiamondsView>(), PayResultCallback,
    ProductPayHelper.LaunchPayPayment,
    IDiamondsView {
    /**
     * Stays null if initViewBinding gets no view, which is why every view access below goes
     * through a safe call.
     */
    private var viewBinding: ActivityDiamondsBinding? = null
    private var diamondsAdapter: NormalDiamondsAdapter? = null
    /**
     * Stays null until a non-empty payment list arrives; both product click handlers do nothing
     * while it is null.
     */
    private var newPaymentList: ArrayList<Payment>? = null

    /**
     * Filled by RouteHelper.inject in initView and passed on unchanged to the payment flow; it
     * stays "" when the route supplies none.
     */
    @JvmField
    @Autowired
    var source: String = ""

    /**
     * Copied into every pay event built by trackPayEvent.
     */
    @JvmField
    @Autowired
    var pop_code: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_diamonds;
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        viewBinding = view?.let { ActivityDiamondsBinding.bind(it) }
    }

    override fun createPresenter(): DiamondsPresenter? {
        return initPresenter(DiamondsPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.isNeedEventBus = true
        // Must run before the next line, because trackPayEvent reads pop_code.
        RouteHelper.inject(this)
        trackPayEvent("page_store", null)
        toolBarTitle.text = getString(R.string.str_shop)
        val gridLayoutManager = GridLayoutManager(this, 2)
        viewBinding?.productRecycler?.layoutManager = gridLayoutManager

        diamondsAdapter = NormalDiamondsAdapter(this)

        viewBinding?.productRecycler?.adapter = diamondsAdapter

        viewBinding?.productRecycler?.isNestedScrollingEnabled = false

        toolBarBackImage.setImageResource(R.drawable.ic_comm_back_bakbak)
        toolBarBackImage.setOnClickListener { onBackPressed() }
        toolBarRightImage.setImageResource(R.drawable.icon_order_record)
        toolBarRightImage.setOnClickListener {
            RouteHelper.startWebActivity(
                orderListUrl(), false
            )
        }

        // A tap before the payment list has loaded is dropped, not queued, so the user has to tap
        // again.
        diamondsAdapter?.setOnItemClickListener(BaseRVAdapter.OnItemClickListener<Product> { position, data ->
            if (newPaymentList != null) {
                trackPayEvent("page_store_continue", data)
                goToPaymentActivity(data, newPaymentList!!, source)
            }
        })
    }

    /**
     * Sticky, so a broadcast list posted before this activity existed is still delivered; it runs
     * on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(broadcastEvent: BroadcastDataList?) {
        if (broadcastEvent == null) return
        // Only broadcasts of type "recharge" are shown; with none, the broadcast view is left as
        // it was.
        val broadcasts = broadcastEvent.getListByType("recharge")
        if (broadcasts.isEmpty()) return
        viewBinding?.broadcastView?.visible();
        viewBinding?.broadcastView?.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            map["source_page"] = "coin_store_page"
            Analytics.track("click_broadcast", map)
        }
        viewBinding?.broadcastView?.showBroadcast(
            false, R.color.color_875200, broadcasts
        ) { position, info -> }
    }

    /**
     * Runs on every return to the foreground, for example after PaymentActivity closes, so the
     * balance and discount product are fetched again.
     */
    override fun onResume() {
        super.onResume()
        getPresenter()?.apply {
            getDiamondsNum(this@DiamondsActivity)
            getCoinWillProduct()
            getFirstChargeData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.reportCallLocation()
        // Clears the listener set in initData so ProductPayHelper no longer calls back into this
        // destroyed activity.
        ProductPayHelper.get().setLaunchPayPaymentListener(null);
        val map = mutableMapOf<String, Any>()
        map["stay_duration"] = getPageExistTime()
        Analytics.track("left_coin_store_page", map)
    }

    override fun initData() {
        // The loading bar shown here is hidden in onDiamondsList, or by one of the pay callbacks.
        LoadingBarHelper.show(this)
        getPresenter()?.apply {
            getDiamondsList()
            getPayment()
        }
        DataReportUtil.onDiamondPageShow()
        // Makes this activity the target of ProductPayHelper's launchPayPayment callback.
        ProductPayHelper.get().setLaunchPayPaymentListener(this);
    }

    /**
     * Finds the "%s" placeholder before formatting so the red span covers exactly the inserted
     * digits; with a format of "Balance: %s" the index is 9, and a balance of 1200 colours
     * characters 9 to 13. The resource must contain "%s", or the index is -1 and setSpan gets a
     * bad range.
     */
    override fun onMyBalance(balance: Int) {
        val mFmtBalance = getString(R.string.shop_balance_data)
        val index = mFmtBalance.indexOf("%s")
        val pointPrice = String.format(mFmtBalance, balance.toString())
        val spannableString = SpannableString(pointPrice)
        val resultIntColor = Color.parseColor("#FF2D2B")
        val resultColorSpan = ForegroundColorSpan(resultIntColor)
        spannableString.setSpan(
            resultColorSpan, index, index + balance.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The toolbar shows the bare number without the formatted label.
        toolbarImageRightText?.apply {
            visible()
            text = balance.toString()
        }
        viewBinding?.balanceTv?.text = spannableString
    }

    override fun onNewUserPackage(product: Product?) {

    }

    override fun onFirstChargePackage(product: Product?) {

    }

    override fun onCoinWillnessProduct(product: Product?) {
        showDiscountLayout(product)
    }

    /**
     * addAll appends to what the adapter already holds; the list is requested only once, in
     * initData.
     */
    override fun onDiamondsList(diamonds: List<Product>?) {
        LoadingBarHelper.hide()
        if (!diamonds.isNullOrEmpty()) {
            diamondsAdapter?.addAll(diamonds)
        }
    }

    /**
     * A null or empty result keeps the previous list, so newPaymentList is either null or
     * non-empty. The copy is needed because goToPaymentActivity takes an ArrayList.
     */
    override fun onPaymentList(paymentList: List<Payment>?) {
        if (paymentList.isNullOrEmpty()) return
        newPaymentList = arrayListOf<Payment>()
        paymentList?.forEach {
            newPaymentList?.add(it)
        }
    }

    /**
     * Called once ProductPayHelper has an order to pay; PayClient later answers through
     * onPaySuccess, onPayFail or onPayCancel, and NewWebPayActivity is the screen it is given for
     * web payments.
     */
    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        PayClient.get()
            .launchPay(this, pay, this, NewWebPayActivity::class.java)
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    override fun queryOrderResult(isPaySuccess: Boolean, orderCode: String?) {
        LoadingBarHelper.hide()
        // The dialog gets 1 for success and 0 for failure.
        PayResultDialog().showResultDialog(this,
            if (isPaySuccess) 1 else 0,
            orderCode!!)
    }

    /**
     * Swaps the loading text and keeps the bar up while the order is checked; the outcome arrives
     * in queryOrderResult.
     */
    override fun onPaySuccess(payWayType: Int, orderNumber: String?, extraData: String?) {
        LoadingBarHelper.hide()
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)
        ProductPayHelper.get()
            .querySuccessOrder(payWayType, 1, orderNumber!!, extraData!!)
    }

    override fun onPayFail(payWayType: Int, orderNumber: String?, extraData: String?) {
        LoadingBarHelper.hide()
        // extraData is inserted into the failure message; the cancel path below does the same.
        CommonToast.makeText().show(getString(R.string.str_on_pay_fail, extraData))
    }

    override fun onPayCancel(payWayType: Int, orderNumber: String?, extraData: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show(getString(R.string.str_on_pay_cancel, extraData))
    }


    override fun finish() {
        // Reports the page exit on every path that ends in finish, including both endings of
        // showAd.
        DataReportUtil.onDiamondPageExit()
        super.finish()
    }

    /**
     * Role 4 skips the method picker and pays with the first payment method. That entry exists
     * because newPaymentList is only ever set to a non-empty list. Every other role goes to
     * PaymentActivity with the full list.
     */
    private fun goToPaymentActivity(product: Product, paymentList: ArrayList<Payment>, source: String) {
        if (UserManager.instance().getRole() == 4) {
            ProductPayHelper.get().launchPay(source, paymentList[0], product)
        } else {
            PaymentActivity.start(this, product, paymentList, 1, false, source)
        }
    }

    /**
     * A null product hides the layout and its label. The bonus text becomes INVISIBLE rather than
     * GONE, so it keeps its space.
     */
    private fun showDiscountLayout(product: Product?) {
        viewBinding?.firstChargeLayout?.visibility = if (product == null) View.GONE else View.VISIBLE
        viewBinding?.firstChargeTv?.visibility = if (product == null) View.GONE else View.VISIBLE
        viewBinding?.giveProductTv?.visibility =
            if (product?.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        viewBinding?.giveProductTv?.text = product?.bonus_describe
        viewBinding?.productNameTv?.text = product?.name
        viewBinding?.discountTv?.text = product?.discount
        // Unit and price are joined without a space; a unit of "$" and a price of 9.99 show
        // "$9.99".
        viewBinding?.originPriceTv?.text = "${product?.display_unit}${product?.original_price}"
        viewBinding?.priceTv?.text =
            getString(R.string.only_price, "${product?.display_unit}${product?.display_price}")
        // The listener is replaced on every call, so a tap always uses the latest product passed
        // in.
        viewBinding?.firstChargeLayout?.setOnClickListener {
            if (newPaymentList != null && product != null) {
                trackPayEvent("page_store_continue", product)
                goToPaymentActivity(product, newPaymentList!!, source)
            }
        }
        // The animation starts only when the layout is visible, and each call starts a new one.
        viewBinding?.firstChargeLayout?.apply {
            if (visibility == View.VISIBLE) {
                rotate3DAnim(this@apply)
            }
        }
    }

    /**
     * Events without a product carry only the store, type and pop_code fields. With a product, it
     * also adds its id, name and price, plus a one-element JSON array of the same values.
     */
    private fun trackPayEvent(eventName: String, product: Product?) {
        val payEvent = getPayEventValue()
        payEvent.order_source = "store"
        payEvent.pop_type = "coins"
        payEvent.pop_code = pop_code
        if (product != null) {
            payEvent.item_id = product.id.toString()
            payEvent.item_name = product.name
            payEvent.item_money_amount = product.goo_price
            val array = JSONArray()
            val item = JSONObject()
            item.put("package_id", product.id.toString())
            item.put("package_name", product.name.toString())
            item.put("package_price", product.goo_price.toString())
            array.put(item)
            payEvent.packages_show_v1 = array
        }
        Analytics.track(eventName, payEvent.toMap())
    }

    /**
     * Both animators run together: a 1000 ms delay, then 6 passes of 300 ms (the first run plus 5
     * repeats) that alternate direction. Because the count is even, the view ends back at 0
     * rotation and scale 1 after 2.8 s.
     */
    private fun rotate3DAnim(view: View?) {
        val rotation1: ValueAnimator = ValueAnimator.ofFloat(0f, -5f)
        rotation1.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                view?.rotationY = (animation.animatedValue as Float)
            }
        })
        val scaleXAnim: ValueAnimator = ValueAnimator.ofFloat(1f, 0.9f)
        scaleXAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                view?.scaleX = (animation.animatedValue as Float)
                view?.scaleY = (animation.animatedValue as Float)
            }
        })
        rotation1.setDuration(300)
        rotation1.setRepeatCount(5)
        rotation1.setRepeatMode(ValueAnimator.REVERSE);
        rotation1.setStartDelay(1000)
        scaleXAnim.setDuration(300)
        scaleXAnim.setRepeatCount(5)
        scaleXAnim.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnim.setStartDelay(1000)
        rotation1.start()
        scaleXAnim.start()
    }

    /**
     * Back does not leave at once; the page closes only from the dialog's onCloseDialog.
     */
    override fun onBackPressed() {
        trackPayEvent("page_store_close", null)
        LeavePayDialog().showLeaveDia(this, object : LeaveListener {
            override fun onCloseDialog() {
                // With no presenter the page closes directly, because the apply block below is
                // skipped.
                if (getPresenter() == null) {
                    supportFinishAfterTransition()
                }
                getPresenter()?.apply {
                    // isShowAd decides whether closing goes through an interstitial ad.
                    if (isShowAd) {
                        showAd()
                    } else {
                        supportFinishAfterTransition()
                    }
                }
            }
        })

    }

    /**
     * Clears isShowAd first, so a later close does not try to show another ad. ad_call is tracked
     * whether or not an ad is ready, and a page without a ready ad finishes at once.
     */
    private fun showAd() {
        getPresenter()?.isShowAd = false // 防止重复
        val placementId = AdvertFactory.create().getAdId(1)
        val adReady = AdvertFactory.create().isReady(placementId)

        val eventMapData = mutableMapOf<String, Any>()
        eventMapData["placement_id"] = placementId ?: ""
        eventMapData["adFormat"] = "Interstitial"
        eventMapData["placement"] = "close_store_page"
        eventMapData["ad_if_ready"] = adReady
        Analytics.track("ad_call", eventMapData)

        if (adReady) {
            // The page finishes only when the ad is closed; ad_complete and ad_show are analytics
            // only.
            AdvertFactory.create().showAd(placementId, this, object : AdvertAdapterListener() {
                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                    finish()
                }

                override fun onAdEnd(info: AdvertInfo?) {
                    super.onAdEnd(info)
                    val adEventData = mutableMapOf<String, Any>()
                    adEventData["placement_id"] = info?.placementId ?: ""
                    adEventData["adFormat"] = info?.adFormat ?: ""
                    adEventData["placement"] = "close_store_page"
                    Analytics.track("ad_complete", adEventData)
                }

                override fun onAdShow(info: AdvertInfo?) {
                    super.onAdShow(info)
                    val pushEventData = mutableMapOf<String, Any>()
                    pushEventData["placement_id"] = info?.placementId ?: ""
                    pushEventData["adFormat"] = info?.adFormat ?: ""
                    pushEventData["placement"] = "close_store_page"
                    Analytics.track("ad_show", pushEventData)

                    val eventData = mutableMapOf<String, Any>()
                    eventData["countryCode"] = info?.countryCode ?: ""
                    // A missing revenue value is sent as 0.0, and missing text fields as empty
                    // strings.
                    eventData["revenue"] = info?.revenue ?: 0.0
                    eventData["currency"] = info?.currency ?: ""
                    eventData["networkName"] = info?.networkName ?: ""
                    eventData["adUnitild"] = info?.adUnitild ?: ""
                    eventData["adFormat"] = info?.adFormat ?: ""
                    eventData["placement"] = "close_store_page"
                    Analytics.track("ad_revenue", eventData)
                }

                override fun onAdReward(info: AdvertInfo?) {
                    super.onAdReward(info)
                }
            })
        } else {
            finish()
        }
    }
}
