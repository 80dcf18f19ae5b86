package com.cb.advert

/**
 *
 * description: 广告信息冗余类
 */
class AdvertInfo {


    /***
     * 广告的展示id
     */
    var adUnitild: String? = ""
    /***
     * 广告出价币种
     *
     */
    var currency: String? = ""
    /***
     * 广告展示的地理位置
     *
     */
    var countryCode: String? = ""
    /***
     * 广告的收益
     *
     */
    var revenue: Double = 0.0
    /***
     * 广告的格式
     *
     */
    var adFormat: String? = ""
    /***
     * AdSource的渠道标识
     *
     */
    var networkName: String? = ""
    /***
     * AdSource的广告位ID
     *
     */
    var placementId: String? = ""
}
