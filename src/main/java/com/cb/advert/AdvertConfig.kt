/*
 * Holds the ad SDK credentials and the placement ID pools. AdvertImpl reads the two pools to load,
 * pick, check and show ads, so they must be assigned before those calls.
 */
package com.cb.advert

import com.library.common.BuildConstant

/**
 *
 * description:广告需要的配置信息，BuildConstant中有值时优先使用BuildConstant中的值
 */
object AdvertConfig {
    /**
     *AppID
     */
    val APP_ID: String? = null

        get() {
            // A null or empty build constant falls back to the backing field. That field is fixed
            // at null, so APP_ID is null unless BuildConstant supplies a value.
            if (BuildConstant.ADVERT_APP_ID.isNullOrEmpty())
                return field
            else
                return BuildConstant.ADVERT_APP_ID
        }

    /**
     *AppKEY
     */
    val APP_KEY: String? = null

        get() {
            if (BuildConstant.ADVERT_APP_KEY.isNullOrEmpty())
                return field
            else
                return BuildConstant.ADVERT_APP_KEY
        }

    /**
     *激励视频广告IDS
     */
    var REWARD_VIDEO_AD_ID: Array<String>? = null


    /**
     *插屏视频广告IDS
     */
    var INTERSTITIAL_AD_ID: Array<String>? = null


}
