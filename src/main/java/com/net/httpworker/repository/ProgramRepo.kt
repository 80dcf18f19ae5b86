/*
 * Lists an anchor's programs and places program orders through a lazily created ProgramService.
 * Each call packs its arguments into a new CommParam, sends the body and composes the stream with
 * RxSchedulers.mainThread() before subscribing the caller's observer. Unlike the other repos here,
 * it does not extend BaseRepo.
 */
package com.net.httpworker.repository

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.rx.RxSchedulers
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.http.ProgramService

object ProgramRepo {
    val service: ProgramService by lazy { JannuApi.instance().create(ProgramService::class.java) }

    fun getProgramList(user_id: Int, observer: BaseObserver<ProgramList>) {
        val param = CommParam()
        param.addParam("anchor_id", user_id)
        // These are safe calls: if the service returns null, nothing is subscribed and the
        // observer gets no callback at all; the two order methods behave the same way.
        service.getProgramListForAnchor(param.body())
            ?.compose(RxSchedulers.mainThread())
            ?.subscribe(observer)
    }

    fun placeProgram(programId: Int, anchorId: Int, diamonds: Int,point_type: String, observer: BaseObserver<Any>) {
        val param = CommParam()
        param.addParam("program_id", programId)
        param.addParam("anchor_id", anchorId)
        param.addParam("diamonds", diamonds)
        param.addParam("point_type",point_type)
        service.placeProgramOrder(param.body())
            ?.compose(RxSchedulers.mainThread())
            ?.subscribe(observer)
    }

    /**
     * Sends the same fields as placeProgram plus a project field, to the separate
     * placeProgramOrderN endpoint.
     */
    fun placeProgramN(programId: Int, anchorId: Int, diamonds: Int,point_type: String,project: String, observer: BaseObserver<Any>) {
        val param = CommParam()
        param.addParam("program_id", programId)
        param.addParam("anchor_id", anchorId)
        param.addParam("diamonds", diamonds)
        param.addParam("point_type",point_type)
        param.addParam("project",project)
        service.placeProgramOrderN(param.body())
            ?.compose(RxSchedulers.mainThread())
            ?.subscribe(observer)
    }
}
