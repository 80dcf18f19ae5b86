/*
 * Wraps the call endpoints of CallService, with each method filling a CommParam and passing
 * param.body() to the service. The two read calls deliver results to the caller's observer through
 * BaseRepo's activity transformer. callEvaluate subscribes its own observer, which does nothing on
 * success or failure.
 */
package com.net.httpworker.repository

import android.app.Activity
import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.rx.RxSchedulers
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.VideoChatEvaluate
import com.net.httpworker.http.CallService

object CallRepo : BaseRepo() {

    /**
     * Created through JannuApi on first access and reused for every later call, because the lazy
     * delegate caches it.
     */
    val callService: CallService by lazy {
        JannuApi.instance().create(CallService::class.java)
    }

    fun getCallIncome(activity: Activity, channelName: String, observer: BaseObserver<DeductionData>) {
        val param = CommParam()
        param.addParam("channel_name", channelName)
        callService.getCallIncome(param.body())
            .compose(this.transformer(activity))
            .subscribe(observer)
    }

    fun getCallEvaluate(activity: Activity, observer: BaseObserver<VideoChatEvaluate>) {
        val param = CommParam()
        callService.getCallEvaluate(param.body())
            .compose(this.transformer(activity))
            .subscribe(observer)
    }

    /**
     * anchorId is sent as an Int, so "42" becomes 42 and null passes null. The chain uses
     * RxSchedulers.newThread() and has no lifecycle binding.
     */
    fun callEvaluate(anchorId: String?, channel: String?, maid: String?, markType: Int) {
        val param = CommParam()
        param.addParam("anchor_id", anchorId?.toInt())
        param.addParam("project", channel)
        param.addParam("maid", maid)
        param.addParam("marks_type", markType)
        callService.callEvaluate(param.body())
            .compose(RxSchedulers.newThread()).subscribe(object : BaseObserver<Any>() {

                override fun onSuccess(data: BaseResponse<Any>?) {
                }

                override fun onFailure(e: Throwable?) {

                }
            })
    }

}
