/*
 * Shows a web payment page by extending WebviewPayActivity and overriding its hooks. It supplies a
 * title bar with a close button and a progress bar, plus a JavaScript bridge that gives the page
 * app, user, device and pay-event values. The "source" intent extra is read in addTopView and
 * later handed back to the page by getPageLocation. Pay results arrive through the
 * PayResultCallback methods, and only pay method 4 is acted on: success starts an order query
 * whose result is sent to Analytics, while failure and cancel show a toast.
 */
package com.cb.bakstoreui.pay

import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.widget.ProgressBar
import com.cb.bakstoreui.R
import com.cb.pay.PayResultCallback
import com.cb.pay.PayResultJSInterface
import com.cb.pay.WebviewPayActivity
import com.cb.report.Analytics
import com.library.common.BuildConstant
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.DeviceUniquelyId
import com.library.common.user.UserManager
import com.library.common.utils.AppUtil
import com.library.common.view.CommonToast
import com.net.httpworker.entity.PayResult
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.PaymentRepo
import org.json.JSONException
import org.json.JSONObject

class NewWebPayActivity : WebviewPayActivity(), PayResultCallback {
    @JvmField
    var backView: View? = null
    @JvmField
    var progressBar: ProgressBar? = null
    /**
     * Starts as an empty string and is replaced in addTopView by the intent's "source" extra,
     * which may be null. Until addTopView runs, getPageLocation returns the empty string.
     */
    @JvmField
    var source: String? = ""

    override fun addTopView(): View? {
        // Inflated with a null parent, so the view is not attached here and the base activity
        // decides where it goes.
        val view: View? = LayoutInflater.from(this).inflate(R.layout.layout_webpay_title, null)
        backView = view?.findViewById(R.id.btn_close)
        progressBar = view?.findViewById(R.id.mProgressBar)
        // The close button ends the whole activity, not just the page.
        backView?.setOnClickListener { v -> finish() }
        source = intent.getStringExtra("source")
        return view
    }

    override fun addJavaScriptInterface(): PayResultJSInterface? {
        return MyJSInterface(this)
    }

    inner class MyJSInterface(activity: WebviewPayActivity) :
        PayResultJSInterface(activity) {
        @JavascriptInterface
        fun getAppId(): Int {
            return BuildConstant.APP_ID
        }

        @JavascriptInterface
        fun getToken(): String? {
            return UserManager.instance().getToken()
        }

        @JavascriptInterface
        fun getAppKey(): String? {
            return BuildConstant.APP_KEY
        }

        @JavascriptInterface
        fun getVersion(): String? {
            return AppUtil.getAppVersion()
        }

        @JavascriptInterface
        fun getOvers(): String? {
            return AppUtil.getOSVersion()
        }

        @JavascriptInterface
        fun getMake(): String? {
            return AppUtil.getOSBrand()
        }

        @JavascriptInterface
        fun getModel(): String? {
            return AppUtil.getOSModel()
        }

        @JavascriptInterface
        fun getPlatform(): String? {
            return BuildConstant.APP_PLATFORM.toString()
        }

        @JavascriptInterface
        fun getUtmSource(): String? {
            return DeviceUniquelyId.getInstance().getReferrer()
        }

        @JavascriptInterface
        fun getAndroidId(): String? {
            return AppUtil.getAndroidID()
        }

        @JavascriptInterface
        fun getPageLocation(): String? {
            return source
        }

        /**
         * These pay-event getters each call getPayEventValue() again and return one field of the
         * result, so the page always sees the current values.
         */
        @JavascriptInterface
        fun getPayEventAnchorId(): String? {
            return getPayEventValue().anchor_id
        }

        @JavascriptInterface
        fun getPayEventAnchorType(): String? {
            return getPayEventValue().anchor_type
        }

        @JavascriptInterface
        fun getPayEventSource(): String? {
            return getPayEventValue().order_source
        }

        @JavascriptInterface
        fun getPayEventSourceId(): String? {
            return getPayEventValue().order_source_id
        }

        @JavascriptInterface
        fun getStoryId(): String? {
            return getPayEventValue().story_id
        }

        @JavascriptInterface
        fun getAfId(): String? {
            return DeviceUniquelyId.getInstance().getAppsFlyerDeviceId()
        }

        @JavascriptInterface
        fun getAdJustId(): String? {
            return DeviceUniquelyId.getInstance().getAdjustDeviceId()
        }

        @JavascriptInterface
        fun getAdId(): String? {
            return DeviceUniquelyId.getInstance().getAdvertiserId()
        }

        @JavascriptInterface
        fun getPayPhotoId(): String? {
            return getPayEventValue().photo_id
        }

        @JavascriptInterface
        fun getPayVideoId(): String? {
            return getPayEventValue().video_id
        }

        @JavascriptInterface
        fun getOS(): String? {
            return "Android"
        }
    }

    /**
     * The bar shows only while loading is partway through. For example, 45 shows it at 45, while 0
     * or 100 hides it.
     */
    override fun loadUrlProgress(progress: Int) {
        if (progress in 1..99) {
            progressBar?.visibility = View.VISIBLE
            progressBar?.progress = progress
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    override fun jsAlert(url: String?, message: String?, result: JsResult?) {}
    /**
     * Only pay method 4 is handled. A null extra or a missing "data" object returns silently, and
     * malformed JSON is caught and printed. For example, extra {"data":{"product_type":2}} leads
     * to query(orderNo, 2), and optInt gives 0 when product_type is absent.
     */
    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        if (payMethod == 4) {
            val jsonObject: JSONObject
            try {
                jsonObject = JSONObject(extra ?: return)
                val jsonObject2 = jsonObject.optJSONObject("data") ?: return
                val product_type = jsonObject2.optInt("product_type")
                query(orderNo, product_type)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looks the order up through PaymentRepo. A purchase is tracked only when the response carries
     * both an order and a product; otherwise nothing happens.
     */
    fun query(orderId: String?, productType: Int) {
        PaymentRepo.queryOrder(
            this,
            orderId,
            object : BaseObserver<PayResult>() {
                override fun onSuccess(baseResponse: BaseResponse<PayResult>?) {
                    val order: PayResult.Order? =
                        baseResponse?.data?.order
                    val product: Product? =
                        baseResponse?.data?.product
                    if (order != null && product != null) {
                        // Shadows the parameter so a null order number is sent to Analytics as "".
                        val orderId = orderId ?: ""
                        val payment = order.payment

                        // LinkedHashMap keeps the insertion order goo_price, id, name when the
                        // parameters are iterated.
                        val itemParams: MutableMap<String, String> = LinkedHashMap()
                        itemParams.put("goo_price", product.getGoo_price())
                        itemParams.put("id", product.getId().toString())
                        itemParams.put("name", product.getName())

                        Analytics.trackPurchase(orderId, payment, itemParams)
                    }
                }

                override fun onFailure(e: Throwable?) {}
            })
    }

    /**
     * Other pay methods give no feedback here; only method 4 shows the toast.
     */
    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        if (payMethod == 4) {
            CommonToast.makeText().show("Pay Failure")
        }
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        if (payMethod == 4) {
            CommonToast.makeText().show("Pay Cancel")
        }
    }
}
