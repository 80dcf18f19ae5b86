package com.cb.pay

import android.webkit.JavascriptInterface

/**
 * Added to the pay page as `Bak`. The page reports its result with paySuccess, payFail or
 * payCancel, passing the order number and its result JSON; the calls arrive on the page's thread
 * and are handed to the activity on the main thread.
 */
open class PayResultJSInterface(private val activity: WebviewPayActivity) {

    @JavascriptInterface
    fun paySuccess(orderNo: String?, result: String?) {
        activity.runOnUiThread { activity.onPageResult(PayClient.RESULT_SUCCESS, orderNo, result) }
    }

    @JavascriptInterface
    fun payFail(orderNo: String?, result: String?) {
        activity.runOnUiThread { activity.onPageResult(PayClient.RESULT_FAIL, orderNo, result) }
    }

    @JavascriptInterface
    fun payCancel(orderNo: String?, result: String?) {
        activity.runOnUiThread { activity.onPageResult(PayClient.RESULT_CANCEL, orderNo, result) }
    }

    @JavascriptInterface
    fun closeWebView() {
        activity.runOnUiThread { activity.finish() }
    }
}
