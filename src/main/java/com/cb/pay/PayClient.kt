package com.cb.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import org.json.JSONObject

/**
 * Starts a payment as [Pay] describes it (1 Google billing, 2 the Paytm app, 3 a UPI app, 4 the
 * web pay page) and reports its outcome to the callback given with it. Only the latest payment's
 * callback is held.
 */
class PayClient private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private var callback: PayResultCallback? = null
    private var pay: Pay? = null
    private var billingStarted = false

    fun launchPay(
        activity: Activity,
        pay: Pay,
        callback: PayResultCallback?,
        webPayActivity: Class<out WebviewPayActivity>
    ) {
        this.pay = pay
        this.callback = callback
        when (pay.pay) {
            PAY_GOOGLE -> launchGoogle(activity, pay)
            PAY_PAYTM -> launchApp(activity, pay, REQUEST_PAYTM)
            PAY_UPI -> launchApp(activity, pay, REQUEST_UPI)
            PAY_WEB -> {
                if (pay.webPayUrl.isNullOrEmpty()) {
                    report(PAY_WEB, RESULT_FAIL, pay.orderNo, "no pay url")
                    return
                }
                val intent = Intent(activity, webPayActivity)
                intent.putExtra(WebviewPayActivity.EXTRA_URL, pay.webPayUrl)
                intent.putExtra(WebviewPayActivity.EXTRA_SOURCE, pay.source)
                intent.putExtra(WebviewPayActivity.EXTRA_ORDER_NO, pay.orderNo)
                activity.startActivity(intent)
            }

            else -> report(pay.pay, RESULT_FAIL, pay.orderNo, "unknown pay method ${pay.pay}")
        }
    }

    /**
     * Connects billing if needed, looks the sku up and opens Play's purchase sheet with the order
     * number as the profile id. The outcome arrives in [handleGoogleResult].
     */
    private fun launchGoogle(activity: Activity, pay: Pay) {
        val orderNo = pay.orderNo
        withBilling({
            GooglePayClient.querySkuDetail(listOf(pay.skuId)) { code, list ->
                if (code != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                    handleGoogleResult(RESULT_FAIL, orderNo, "sku ${pay.skuId} unavailable: $code")
                    return@querySkuDetail
                }
                val launched = GooglePayClient.launchBillingFlow(activity, orderNo, list[0])
                if (launched != BillingClient.BillingResponseCode.OK) {
                    handleGoogleResult(RESULT_FAIL, orderNo, "billing flow: $launched")
                }
            }
        }, { code ->
            handleGoogleResult(RESULT_FAIL, orderNo, "billing unavailable: $code")
        })
    }

    /**
     * Runs onReady once billing is connected, or onError once with the setup code when it is not.
     */
    private fun withBilling(onReady: () -> Unit, onError: (Int) -> Unit) {
        if (billingStarted && GooglePayClient.isBillingReady()) {
            onReady()
            return
        }
        billingStarted = true
        var answered = false
        GooglePayClient.initialize { code ->
            if (answered) return@initialize
            answered = true
            if (code == BillingClient.BillingResponseCode.OK) onReady() else onError(code)
        }
    }

    private fun launchApp(activity: Activity, pay: Pay, requestCode: Int) {
        val url = pay.intentUrl
        if (url.isNullOrEmpty()) {
            report(pay.pay, RESULT_FAIL, pay.orderNo, "no intent url")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (requestCode == REQUEST_PAYTM) intent.setPackage(PAYTM_PACKAGE)
        if (intent.resolveActivity(activity.packageManager) == null) {
            report(pay.pay, RESULT_FAIL, pay.orderNo, "no app for this payment")
            return
        }
        activity.startActivityForResult(
            if (requestCode == REQUEST_UPI) Intent.createChooser(intent, "Pay with") else intent,
            requestCode
        )
    }

    /**
     * Result codes are 1 for success, 2 for failure and 3 for cancel, as GooglePayClient passes
     * them. A success carries the order number and the purchase JSON.
     */
    fun handleGoogleResult(result: Int, orderNo: String?, extra: String?) {
        val order = if (orderNo.isNullOrEmpty()) pay?.orderNo else orderNo
        report(PAY_GOOGLE, result, order, extra)
    }

    /** The page's result, sent on by [WebviewPayActivity]. */
    fun handleWebResult(result: Int, orderNo: String?, extra: String?) {
        val order = if (orderNo.isNullOrEmpty()) pay?.orderNo else orderNo
        report(PAY_WEB, result, order, extra)
    }

    /**
     * Paytm answers with a "response" JSON whose STATUS is TXN_SUCCESS when paid. No data means
     * the user backed out.
     */
    fun handlePayTmResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PAYTM) return
        val response = data?.getStringExtra("response")
        if (response.isNullOrEmpty()) {
            report(PAY_PAYTM, RESULT_CANCEL, pay?.orderNo, "Paytm cancel")
            return
        }
        val status = try {
            JSONObject(response).optString("STATUS")
        } catch (e: Exception) {
            ""
        }
        report(PAY_PAYTM, if (status == "TXN_SUCCESS") RESULT_SUCCESS else RESULT_FAIL, pay?.orderNo, response)
    }

    /**
     * UPI apps answer with "response" as key=value pairs joined by '&'; Status SUCCESS means
     * paid. No data means the user backed out.
     */
    fun handleUPIResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_UPI) return
        val response = data?.getStringExtra("response")
        if (response.isNullOrEmpty()) {
            report(PAY_UPI, RESULT_CANCEL, pay?.orderNo, "UPI cancel")
            return
        }
        val status = response.split("&")
            .map { it.split("=", limit = 2) }
            .firstOrNull { it.size == 2 && it[0].equals("status", true) }
            ?.get(1) ?: ""
        report(PAY_UPI, if (status.equals("SUCCESS", true)) RESULT_SUCCESS else RESULT_FAIL, pay?.orderNo, response)
    }

    /**
     * Each purchase Play still holds as bought: its token, the order number given at launch and
     * its JSON.
     */
    fun queryGooglePurchase(block: (token: String, orderNo: String?, originalJson: String) -> Unit) {
        main.post {
            withBilling({ GooglePayClient.queryInAppPurchases(block) }, {})
        }
    }

    /** Consumes a purchase; the block gets Play's response code (0 when consumed). */
    fun consumePurchaseByToken(token: String, block: (Int) -> Unit) {
        main.post {
            withBilling({ GooglePayClient.consumePurchaseByToken(token, block) }, { block(it) })
        }
    }

    /** Hands the outcome to the payment's callback on the main thread. */
    private fun report(payMethod: Int, result: Int, orderNo: String?, extra: String?) {
        val target = callback ?: return
        main.post {
            when (result) {
                RESULT_SUCCESS -> target.onPaySuccess(payMethod, orderNo, extra)
                RESULT_CANCEL -> target.onPayCancel(payMethod, orderNo, extra)
                else -> target.onPayFail(payMethod, orderNo, extra)
            }
        }
    }

    companion object {
        const val PAY_GOOGLE = 1
        const val PAY_PAYTM = 2
        const val PAY_UPI = 3
        const val PAY_WEB = 4

        const val RESULT_SUCCESS = 1
        const val RESULT_FAIL = 2
        const val RESULT_CANCEL = 3

        const val REQUEST_PAYTM = 3001
        const val REQUEST_UPI = 3002
        private const val PAYTM_PACKAGE = "net.one97.paytm"

        private val instance by lazy { PayClient() }

        @JvmStatic
        fun get(): PayClient = instance
    }
}
