/*
 * Requests an RTM token from a lazily created RtmService and delivers it to the caller's observer
 * through RxSchedulers.mainThread().
 */
package com.net.httpworker.repository

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.rx.RxSchedulers
import com.net.httpworker.entity.RtmcToken
import com.net.httpworker.http.RtmService

object RtmRepo :BaseRepo() {

    val rtmService: RtmService by lazy {
        JannuApi.instance().create(RtmService::class.java)
    }

    fun getRtmToken(observer: BaseObserver<RtmcToken>){
        val commParam = CommParam()
        // Dividing milliseconds by 100 gives tenths of a second, sent as a string: 123456 ms
        // becomes "1234".
        commParam.addParam("time", (System.currentTimeMillis()/100).toString())
        rtmService.getRtmToken(commParam.body())
            .compose(RxSchedulers.mainThread())
            .subscribe(observer)
    }
}
