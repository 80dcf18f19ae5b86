/*
 * Sends analytics events for ads on the refuse_call placement. Each show logs an ad_show event
 * plus an ad_revenue event, and each completed ad logs ad_complete. Closing only defers to the
 * base listener. Any missing AdvertInfo field is sent as an empty string, or 0.0 for revenue, so
 * each event always carries the same keys.
 */
package com.cb.bakcallkit.ui

import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertInfo
import com.cb.report.Analytics

class CallAdListener : AdvertAdapterListener() {

    override fun onAdClose(advertInfo: AdvertInfo?) {
        super.onAdClose(advertInfo)
    }

    override fun onAdEnd(advertInfo: AdvertInfo?) {
        super.onAdEnd(advertInfo)
        Analytics.track("ad_complete", linkedMapOf<String, Any>().apply {
            put("placement_id", advertInfo?.placementId ?: "")
            put("adFormat", advertInfo?.adFormat ?: "")
            put("placement", "refuse_call")
        })
    }

    override fun onAdShow(advertInfo: AdvertInfo?) {
        super.onAdShow(advertInfo)
        Analytics.track("ad_show", linkedMapOf<String, Any>().apply {
            put("placement_id", advertInfo?.placementId ?: "")
            put("adFormat", advertInfo?.adFormat ?: "")
            put("placement", "refuse_call")
        })
        // Revenue is reported when the ad is shown, not when it completes, so an ad closed early
        // still counts.
        Analytics.track("ad_revenue",linkedMapOf<String,Any>().apply {
            put("countryCode", advertInfo?.countryCode ?: "")
            put("revenue", advertInfo?.revenue ?: 0.0)
            put("currency", advertInfo?.currency ?: "")
            put("networkName", advertInfo?.networkName ?: "")
            put("adUnitild", advertInfo?.adUnitild ?: "")
            put("adFormat", advertInfo?.adFormat ?: "")
            put("placement", "refuse_call")
        })
    }

}
