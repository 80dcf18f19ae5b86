/*
 * Reads the Google advertising ID on each access. The lookup blocks, so read it off the main
 * thread; any failure yields null.
 */
package com.cb.report

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.library.common.App

object ReportUtils {
    /**
     * get google advertising id.
     */
    val googleAdvertiserId: String?
        get() {
            val id: String? = try {
                AdvertisingIdClient.getAdvertisingIdInfo(App.getContext()).id
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            return id
        }
}
