package com.cb.bakweb

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import com.library.common.user.DeviceUniquelyId

/**
 * Its methods are exposed to page JavaScript. closeWebView finishes the host only if the context
 * is an Activity. getAdJustId returns the device id from DeviceUniquelyId.
 */
class WebJavascriptInterface(@JvmField val context: Context) {

    @JavascriptInterface
    fun closeWebView() {
        if (context is Activity) {
            context.finish()
        }
    }

    @JavascriptInterface
    fun getAdJustId(): String? {
        return DeviceUniquelyId.getInstance().adjustDeviceId
    }

}
