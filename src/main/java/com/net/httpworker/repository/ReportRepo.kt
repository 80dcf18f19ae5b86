/*
 * Reports events to the server through two lazily created services, ApiService and CommonService.
 * Each method builds a request, composes it with RxSchedulers.newThread() and subscribes an
 * observer. That observer is the caller's, except for the troas report, which uses an empty one
 * that drops the result.
 */
package com.net.httpworker.repository

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.rx.RxSchedulers
import com.net.httpworker.http.ApiService
import com.net.httpworker.http.CommonService

object ReportRepo : BaseRepo() {

    val apiService: ApiService by lazy { JannuApi.instance().create(ApiService::class.java) }
    val commonService: CommonService by lazy { JannuApi.instance().create(CommonService::class.java) }

    /**
     * @param map Map<String, Any>
     * @param observer BaseObserver<Any>
     */
    fun dig(map: Map<String, Any>, observer: BaseObserver<Any>) {
        // Unlike the other methods, this one passes the map to the service as given instead of
        // building it through CommParam.
        apiService.dig(map)
            .compose(RxSchedulers.newThread())
            .subscribe(observer)
    }

    /**
     *  上报剧本关键节点
     */
    fun reportScriptPoint(event: String,peerId: Int,observer: BaseObserver<Any>){
        val commParam = CommParam()
        commParam.addParam("event",event)
        // A value of -1 means no peer, and the be_like field is left out entirely:
        // reportScriptPoint("x", -1, obs) sends only event, while a peerId of 42 adds be_like=42.
        if (peerId != -1){
            commParam.addParam("be_like",peerId)
        }
        apiService.reportScriptPoint(commParam.body())
            .compose(RxSchedulers.newThread())
            .subscribe(observer)
    }

    /**
     * 拨打电话，上报所在页面。
     * @param pageLocation String
     * @param observer BaseObserver<Any>
     */
    fun reportCallLocation(pageLocation: String,observer: BaseObserver<Any>){
        val commParam = CommParam()
        commParam.addParam("page_location",pageLocation)
        apiService.reportCallLocation(commParam.body())
            .compose(RxSchedulers.newThread())
            .subscribe(observer)
    }

    /**
     * 上报 firebase troas
     * @param troasId Int
     */
    fun reportFirebaseTroas(troasId: Int){
        val commParam = CommParam()
        commParam.addParam("fb_troas_id",troasId)
        // state is always sent as 200, whatever troasId is.
        commParam.addParam("state",200)
        commonService.reportFirebaseTroas(commParam.body())
            .compose(RxSchedulers.newThread())
            .subscribe(object : BaseObserver<Any>(){
                override fun onSuccess(data: BaseResponse<Any>?) {
                }

                override fun onFailure(e: Throwable?) {
                }

            })
    }
}
