/*
 * Callbacks for an ad's lifecycle events, each receiving an AdvertInfo that may be null. Every
 * method has an empty default body, so an implementer overrides only the events it needs.
 */
package com.cb.advert

interface AdvertListener {

    /**
     * 广告开始
     */
    fun onAdStart(advertInfo: AdvertInfo?) {}

    /**
     * 广告结束
     */
    fun onAdEnd(advertInfo: AdvertInfo?) {}

    /**
     * 广告展示
     */
    fun onAdShow(advertInfo: AdvertInfo?) {}

    /**
     * 广告关闭
     */
    fun onAdClose(advertInfo: AdvertInfo?) {}

    /**
     * 广告点击
     */
    fun onAdClick(advertInfo: AdvertInfo?) {}

    /**
     * 广告出现异常
     */
    fun onAdError(error: String?, advertInfo: AdvertInfo?) {}

    /**
     * 广告奖励
     */
    fun onAdReward(advertInfo: AdvertInfo?) {}
}
