/*
 * Sends the ad config and ad-view requests through AdService. Each method puts the ad type into a
 * CommParam, serialises it with body(), and hands the request to BaseModel's doRequestOnListener
 * with the caller's observer.
 */
package com.net.httpworker.model

import androidx.lifecycle.Lifecycle

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseModel
import com.library.common.http.BaseObserver
import com.net.httpworker.entity.ad.ViewConfig
import com.net.httpworker.http.AdService

class AdModel(val lifecycle: Lifecycle? = null) : BaseModel() {

    /**
     * Made on first access from the shared JannuApi instance, so building an AdModel sets up no
     * service.
     */
    val service: AdService by lazy { JannuApi.instance().create(AdService::class.java) }

    /**
     * 获取广告配置
     * @param type  广告类型 viewContactUs:查看联系方式获取获取免费金币
     */
    fun getViewConfig(type: String, observer: BaseObserver<ViewConfig>) {
        val param = CommParam()
        param.addParam("type", type)
        doRequestOnListener(service.viewAdConfig(param.body()), lifecycle, observer)
    }

    /**
     * 看广告
     * @param type  广告类型 viewContactUs:查看联系方式获取获取免费金币
     */
    fun lookAd(type: String, observer: BaseObserver<Any>) {
        val param = CommParam()
        param.addParam("type", type)
        doRequestOnListener(service.lookAd(param.body()), lifecycle, observer)
    }
}
