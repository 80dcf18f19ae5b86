package com.cb.advert

/**
 * A listener for callers that only care whether an ad was shown, clicked or failed. It is an
 * AdvertListener, so it goes straight into Advert.showAd; the code handed to each callback is the
 * ad's placement id (null when the SDK gave no ad info).
 */
interface AdShowListener : AdvertListener {

    /** The ad was clicked. */
    fun onClick(code: String?)

    /** The ad is on screen. */
    fun onShow(code: String?)

    /** The ad could not be shown; msg is the SDK's description. */
    fun onError(code: String?, msg: String?)

    override fun onAdShow(advertInfo: AdvertInfo?) {
        onShow(advertInfo?.placementId)
    }

    override fun onAdClick(advertInfo: AdvertInfo?) {
        onClick(advertInfo?.placementId)
    }

    override fun onAdError(error: String?, advertInfo: AdvertInfo?) {
        onError(advertInfo?.placementId, error)
    }
}
