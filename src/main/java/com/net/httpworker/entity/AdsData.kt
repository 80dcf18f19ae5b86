package com.net.httpworker.entity

/**
 * Answer of /v1/adverts/list for one ad slot. list holds the slot's ads; the message page's banner
 * slot sends its ads in msgBannerAds. Either may be null.
 */
data class AdsData(
    val list: List<AdsBean>? = null,
    val msgBannerAds: List<AdsBean>? = null
)
