/*
 * Wraps the common endpoints of CommonService: ads, reporting, sign-in tasks and prizes, home
 * labels, do-not-disturb status, broadcast info and the user's app list. Each method fills a
 * CommParam, serialises it with body(), and passes the request to BaseModel. It supplies an
 * observer when the caller wants the result and omits one for fire-and-forget reports.
 */
package com.net.httpworker.model

import androidx.lifecycle.Lifecycle

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.BuildConstant
import com.library.common.http.BaseModel
import com.library.common.http.BaseObserver
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.BroadcastEntity
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.Prize
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.http.CommonService

import org.json.JSONArray

class CommonModel(var lifecycle: Lifecycle? = null) : BaseModel() {

    val commonService: CommonService by lazy { JannuApi.instance().create(CommonService::class.java) }

    /**
     * 获取广告
     * @param type 获取的广告类型
     */
    fun getAd(type: Int, observer: BaseObserver<AdsData>?) {
        val param = CommParam()
        param.addParam("type", type)
        doRequestOnListener(commonService.getAdsList(param.body()), lifecycle, observer)
    }

    fun report(type: Int, content: String?, userId: String?) {
        val param = CommParam()
        param.addParam("type", type)
        param.addParam("content", content)
        // userId must be an integer string or null. toInt() throws NumberFormatException on other
        // text, and null sends a null anchor_id.
        param.addParam("anchor_id", userId?.toInt())
        doRequest(commonService.report(param.body()), lifecycle)
    }

    /**
     * 获取签到的信息
     */
    fun getSignConfig(listener: BaseObserver<SignInConfig>?) {
        // No fields are added, yet the empty CommParam is still serialised and sent as the body.
        // The same holds for the prize, do-not-disturb and broadcast calls.
        val param = CommParam()
        doRequestOnListener(commonService.signConfig(param.body()), lifecycle, listener)
    }

    /**
     * 获取礼品列表
     */
    fun getSignPrizeList(listener: BaseObserver<Prize>?) {
        val param = CommParam()
        doRequestOnListener(commonService.getSignPrizeList(param.body()), lifecycle, listener)
    }

    /**
     * 完成任务
     */
    fun signIn(taskId: Int, listener: BaseObserver<Any>?) {
        val param = CommParam()
        param.addParam("task_id", taskId)
        doRequestOnListener(commonService.signIn(param.body()), lifecycle, listener)
    }

    fun getLabelList(observer: BaseObserver<HomeLabelData>?) {
        // Sends BuildConstant.APP_ID directly as the service argument instead of a CommParam body.
        doRequestOnListener(
            commonService.getLabelList(BuildConstant.APP_ID),
            lifecycle,
            observer
        )
    }

    /**
     * 获取免打扰状态
     */
    fun getNotDisturbStatus(listener: BaseObserver<DisturbEntity>) {
        val param = CommParam()
        doRequestOnListener(commonService.getNotDisturbStatus(param.body()), lifecycle, listener)
    }

    /**
     * 设置免打扰
     */
    fun setNotDisturbStatus(listener: BaseObserver<DisturbEntity>) {
        val param = CommParam()
        doRequestOnListener(commonService.setNotDisturbStatus(param.body()), lifecycle, listener)
    }

    fun getBroadcastInfo(listener: BaseObserver<BroadcastEntity>) {
        val param = CommParam()
        doRequestOnListener(commonService.getBroadcastInfo(param.body()), lifecycle, listener)
    }

    fun userAppList(appList: List<String>?){
        // A null list yields an empty JSONArray, which is still sent as app_list. Otherwise each
        // name is appended in list order, so ["a", "b"] is sent as that array.
        val array = JSONArray()
            appList?.let {
                for (app in it){
                    array.put(app)
                }
            }

        val param = CommParam()
        param.addParam("app_list",array)
        doRequest(commonService.userAppList(param.body()), lifecycle)
    }
}
