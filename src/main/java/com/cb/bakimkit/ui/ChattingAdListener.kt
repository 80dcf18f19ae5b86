/*
 * Reports ad events from the chat screen to analytics and, for type 0, closes the chat activity
 * when the ad closes. Each event sends the ad's placement id and format along with the
 * caller-supplied placement. Missing fields fall back to an empty string, or to 0.0 for revenue.
 */
package com.cb.bakimkit.ui

import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertInfo
import com.cb.report.Analytics

class ChattingAdListener(
    private val type: Int,
    private val activity: ChattingActivity,
    private val placement: Any?,
) : AdvertAdapterListener() {
    override fun onAdClose(advertInfo: AdvertInfo?) {
        super.onAdClose(advertInfo)
        // Only type 0 ties the ad to leaving the screen; other types leave the activity open after
        // close.
        if (type == 0) {
            activity.finish()
        }
    }

    override fun onAdEnd(advertInfo: AdvertInfo?) {
        super.onAdEnd(advertInfo)
        Analytics.track("ad_complete", mutableMapOf(
            "placement_id" to (advertInfo?.placementId ?: ""),
            "adFormat" to (advertInfo?.adFormat ?: ""),
            "placement" to placement
        ))
    }

    override fun onAdShow(advertInfo: AdvertInfo?) {
        super.onAdShow(advertInfo)
        Analytics.track("ad_show", mutableMapOf(
            "placement_id" to (advertInfo?.placementId ?: ""),
            "adFormat" to (advertInfo?.adFormat ?: ""),
            "placement" to placement
        ))


        // A second event reports revenue on every show, not on completion.
        Analytics.track("ad_revenue", mutableMapOf(
            "countryCode" to (advertInfo?.countryCode ?: ""),
            "revenue" to (advertInfo?.revenue ?: 0.0),
            "currency" to (advertInfo?.currency ?: ""),
            "networkName" to (advertInfo?.networkName ?: ""),
            "adUnitild" to (advertInfo?.adUnitild ?: ""),
            "adFormat" to (advertInfo?.adFormat ?: ""),
            "placement" to placement
        ))
    }
}
