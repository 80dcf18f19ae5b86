/*
 * Drives the AnyThink auto-load reward video and interstitial APIs with the placement ID pools in
 * AdvertConfig. The two autoPre*Load methods hand a whole pool to the SDK and only log load
 * results. getAdId picks a random ID from one pool. isReady and showAd find which pool holds an ID
 * to choose the SDK class. The show helpers translate SDK callbacks into AdvertListener events,
 * each carrying an AdvertInfo built by atAdInfo2AdvertInfo.
 */
package com.cb.advert

import android.app.Activity
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener

class AdvertImpl : Advert {

    /**
     *自动加载激励视频
     *
     */
    override fun autoPreRewardLoad(activity: Activity) {
        Log.i("AdvertImpl", "autoPreRewardLoad:${activity}")
        // Receives the whole reward array, which is null if it was never configured. Load results
        // are only logged, so callers learn about readiness through isReady.
        ATRewardVideoAutoAd.init(
            activity,
            AdvertConfig.REWARD_VIDEO_AD_ID,
            object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(placementId: String?) {
                    Log.i("AdvertImpl", "onRewardVideoAutoLoaded:${placementId}")
                }

                override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
                    Log.i("AdvertImpl", "onRewardVideoAutoLoadFail:${placementId}")
                    Log.i("AdvertImpl", "onRewardVideoAutoLoadFail:${error?.fullErrorInfo}")
                }

            })
    }

    /**
     *自动加载插屏广告
     *
     */
    override fun autoPreInterLoad(activity: Activity) {
        ATInterstitialAutoAd.init(
            activity,
            AdvertConfig.INTERSTITIAL_AD_ID,
            object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(placementId: String?) {
                    Log.i("AdvertImpl", "onInterstitialAutoLoaded:${placementId}")
                }

                // A load failure is logged and nothing else happens here: no retry and no listener
                // call.
                override fun onInterstitialAutoLoadFail(placementId: String?, error: AdError?) {
                    Log.i("AdvertImpl", "onInterstitialAutoLoadFail:${placementId}")
                    Log.i("AdvertImpl", "onInterstitialAutoLoadFail:${error?.fullErrorInfo}")
                }

            })
    }

    /**
     *获得广告ID：0 激励视频，1 插屏
     *
     */
    override fun getAdId(type: Int): String? {
        // With REWARD_VIDEO_AD_ID = ["a","b"], getAdId(0) returns "a" or "b" at random. An unset
        // pool gives null, and random() on an empty array throws NoSuchElementException. Any type
        // other than 0 or 1 yields an empty string.
        return when (type) {
            0 -> {
                AdvertConfig.REWARD_VIDEO_AD_ID?.random()
            }
            1 -> {
                AdvertConfig.INTERSTITIAL_AD_ID?.random()
            }
            else -> {
                ""
            }
        }
    }

    /**
     *广告是否准备好可以播放
     *
     */
    override fun isReady(adId: String?): Boolean {
        // isNullOrEmpty also smart-casts adId to a non-null String for the contains and SDK calls
        // below.
        if (adId.isNullOrEmpty()) {
            return false
        }
        // The reward pool is checked first, so an ID listed in both pools is treated as reward
        // video. An ID in neither pool reports false.
        if (AdvertConfig.REWARD_VIDEO_AD_ID?.contains(adId) == true) {
            return ATRewardVideoAutoAd.isAdReady(adId)
        }

        if (AdvertConfig.INTERSTITIAL_AD_ID?.contains(adId) == true) {
            return ATInterstitialAutoAd.isAdReady(adId)
        }

        return false
    }


    /**
     *显示广告
     *
     */
    override fun showAd(adId: String?, activity: Activity, listener: AdvertListener?) {

        // showAd reports problems only through the listener. A missing ID gives "adId is Null" and
        // an ID in no pool gives "adId no exist", both with null AdvertInfo. The pool order is the
        // same as in isReady.
        if (adId.isNullOrEmpty()) {
            listener?.onAdError("adId is Null", null)
            return
        }

        if (AdvertConfig.REWARD_VIDEO_AD_ID?.contains(adId) == true) {
            showRewardVideoAd(adId, activity, listener)
            return
        }

        if (AdvertConfig.INTERSTITIAL_AD_ID?.contains(adId) == true) {
            showInterstitial(adId, activity, listener)
            return
        }

        listener?.onAdError("adId no exist", null)
    }

    /**
     * Each reward-video SDK event becomes one listener call, except play start, which becomes two.
     * With a null listener, every event is dropped.
     */
    fun showRewardVideoAd(adId: String, activity: Activity, listener: AdvertListener?) {
        ATRewardVideoAutoAd.show(activity, adId, object : ATRewardVideoAutoEventListener {
            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                //开始播放时同时通知 start 与 show
                listener?.onAdStart(advertInfo)
                listener?.onAdShow(advertInfo)
            }

            override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdEnd(advertInfo)
            }

            override fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                // The AdError's desc becomes the message, so a null AdError gives a null message.
                listener?.onAdError(error?.desc, advertInfo)
            }

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdClose(advertInfo)
            }

            override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdClick(advertInfo)
            }

            override fun onReward(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdReward(advertInfo)
            }

        })
    }

    /**
     * Interstitial events map one-to-one onto the listener. Video errors bring no ATAdInfo, so
     * onAdError receives null AdvertInfo there.
     */
    fun showInterstitial(adId: String, activity: Activity, listener: AdvertListener?) {
        ATInterstitialAutoAd.show(activity, adId, object : ATInterstitialAutoEventListener {
            override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdClick(advertInfo)
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdShow(advertInfo)
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdClose(advertInfo)
            }

            override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdStart(advertInfo)
            }

            override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
                val advertInfo = atAdInfo2AdvertInfo(adInfo)
                listener?.onAdEnd(advertInfo)
            }

            override fun onInterstitialAdVideoError(error: AdError?) {
                listener?.onAdError(error?.desc, null)
            }

        })
    }


    /**
     * Every read is null-safe, so a null ATAdInfo still yields an AdvertInfo.
     */
    fun atAdInfo2AdvertInfo(atAdInfo: ATAdInfo?): AdvertInfo {
        val advertInfo = AdvertInfo()
        advertInfo.countryCode = atAdInfo?.country
        advertInfo.currency = atAdInfo?.currency
        // A null ATAdInfo or a null publisherRevenue gives 0.0 revenue.
        advertInfo.revenue = atAdInfo?.publisherRevenue ?: 0.00
        advertInfo.adFormat = atAdInfo?.topOnAdFormat
        // adUnitild receives the SDK's showId, and placementId below receives networkPlacementId.
        advertInfo.adUnitild = atAdInfo?.showId
        // toString() on a null Int? returns the text "null", so networkName is "null" rather than
        // null when the info is missing.
        advertInfo.networkName = atAdInfo?.networkFirmId.toString()
        advertInfo.placementId = atAdInfo?.networkPlacementId
        return advertInfo
    }


}
