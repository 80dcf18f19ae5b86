/*
 * Sends a like for an anchor through a lazily created ProfileService, composing the stream with
 * RxSchedulers.mainThread() rather than the inherited transformer().
 */
package com.net.httpworker.repository

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.rx.RxSchedulers
import com.net.httpworker.http.ProfileService

object ProfileRepo:BaseRepo() {

    val profileService: ProfileService by lazy {JannuApi.instance().create(ProfileService::class.java) }

    fun likeAnchor(likeId: Int,source: String, observer: BaseObserver<Any>){
        val commParam = CommParam()
        // likeId is sent as be_like and source as source_page; the caller's observer receives the
        // result.
        commParam.addParam("be_like",likeId)
        commParam.addParam("source_page",source)
        profileService.likeAnchor(commParam.body())
            .compose(RxSchedulers.mainThread())
            .subscribe(observer)
    }
}
