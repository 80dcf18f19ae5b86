/*
 * Gives an empty body to each AdvertListener callback, so a subclass overrides only the events it
 * needs before passing it to showAd.
 */
package com.cb.advert

open class AdvertAdapterListener : AdvertListener {
    override fun onAdShow(advertInfo: AdvertInfo?) {
    }

    override fun onAdStart(advertInfo: AdvertInfo?) {
    }

    override fun onAdEnd(advertInfo: AdvertInfo?) {
    }

    override fun onAdClose(advertInfo: AdvertInfo?) {
    }

    override fun onAdClick(advertInfo: AdvertInfo?) {

    }

    override fun onAdReward(advertInfo: AdvertInfo?) {
    }

    override fun onAdError(error: String?, advertInfo: AdvertInfo?) {

    }

}
