package com.cb.pay

import android.content.Context
import android.content.pm.PackageManager

object PayUtils {
    private const val PAYTM_PACKAGE = "net.one97.paytm"

    /**
     * The installed Paytm app's version name, or null when Paytm is not installed.
     */
    fun getPaytmVersion(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(PAYTM_PACKAGE, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
