/*
 * Builds and sends the home-screen requests: language list, say-hi actions and the paged anchor
 * lists. Each method fills a fresh CommParam with its fields, turns it into a request body, passes
 * that to the matching HomeService call, and hands the call to doRequestOnListener together with
 * the model's lifecycle and the caller's observer. The only state shared between calls is the
 * lazily created service and the mutable lifecycle.
 */
package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.BuildConstant
import com.library.common.http.BaseModel
import com.library.common.http.BaseObserver
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.http.HomeService
import org.json.JSONArray

class HomeModel(var lifecycle: Lifecycle? = null) : BaseModel() {
    /**
     * Created on first access and then reused by every request from this instance; Kotlin's
     * default lazy is synchronized, so concurrent first calls share one instance.
     */
    val homeService: HomeService by lazy {
        JannuApi.instance().create(HomeService::class.java)
    }

    fun getLanguage(listener: BaseObserver<CountryData>?) {
        // Sends only the build-time app id, with no CommParam body, unlike the other requests
        // here.
        val app_id = BuildConstant.APP_ID
        doRequestOnListener(homeService.homeLanguage(app_id), lifecycle, listener)
    }

    fun sayHi(
        anchorIdList: List<Int>,
        listener: BaseObserver<Any>
    ) {
        val paramBuild: CommParam = CommParam()
        // The id list is wrapped as a JSON array, so [3, 7] is sent as the array [3,7] under
        // anchor_id_list.
        paramBuild.addParam("anchor_id_list", JSONArray(anchorIdList))
        doRequestOnListener(homeService .sayHi(paramBuild.body()), lifecycle, listener)
    }

    fun getAnchorListByLanguage(
        page: Int,
        category: Int,
        country_code: String,
        label_id: Int?,
        listener: BaseObserver<AnchorListData>?
    ) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("page", page)
        paramBuild.addParam("category", category)
        paramBuild.addParam("user_country_code", country_code)
        // label_id is nullable and is passed through as given, whether or not it is null.
        paramBuild.addParam("label_id", label_id)

        doRequestOnListener(
            homeService .getAnchorListByLanguage(paramBuild.body()),
            lifecycle, listener
        )
    }

    fun getAnchorListByCard(
        page: Int,
        country_code: String,
        listener: BaseObserver<AnchorListData>?
    ) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("page", page)
        paramBuild.addParam("user_country_code", country_code)
        doRequestOnListener(
            homeService .getAnchorListForCard(paramBuild.body()),
            lifecycle, listener
        )
    }

    fun getAnchorListByLanguageHoldU(
        page: Int,
        category: Int,
        country_code: String,
        label_id: Int?,
        listener: BaseObserver<AnchorListData>?
    ) {
        val paramBuild: CommParam = CommParam()
        paramBuild.addParam("page", page)
        paramBuild.addParam("category", category)
        // The country_code argument is sent under the key language_code, not user_country_code as
        // in getAnchorListByLanguage.
        paramBuild.addParam("language_code", country_code)
        paramBuild.addParam("label_id", label_id)
        doRequestOnListener(
            homeService .getAnchorListByLanguageHoldu(paramBuild.body()),
            lifecycle, listener
        )
    }

    /**
     * 获取打招呼主播列表
     */
    fun getSayHiAnchorList(listener: BaseObserver<SayHiData>?) {
        // An empty CommParam still produces a body, so the request carries only whatever CommParam
        // adds by itself.
        val paramBuild: CommParam = CommParam()
        doRequestOnListener(
            homeService.getSayHiAnchorListNew(paramBuild.body()),
            lifecycle,
            listener
        )
    }


}
