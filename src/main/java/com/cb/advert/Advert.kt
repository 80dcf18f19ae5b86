package com.cb.advert

import android.app.Activity

/**
 *
 * description: 返回涉及广告的接口
 */
interface Advert {

    /**
     *获得广告ID
     *
     */
    fun getAdId(type: Int): String?

    /**
     *自动加载插屏
     *
     */
    fun autoPreInterLoad(activity: Activity)


    /**
     *自动加载激励视频
     *
     */
    fun autoPreRewardLoad(activity: Activity)

    /**
     *广告是否准备好可以播放
     *
     */
    fun isReady(adId: String?): Boolean


    /**
     *显示广告
     *
     */
    fun showAd(adId: String?, activity: Activity, listener: AdvertListener?)

}
