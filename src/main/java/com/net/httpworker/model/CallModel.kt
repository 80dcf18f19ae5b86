/*
 * Reports and drives call signalling through CallService. Each method builds a CommParam keyed
 * mostly by channel_name, serialises it, and passes the request to BaseModel. It uses
 * doRequestOnListener when the caller supplies an observer for the outcome, and doRequest when a
 * report gets no observer at all. The optional lifecycle from the constructor goes with every
 * request.
 */
package com.net.httpworker.model

import android.text.TextUtils

import androidx.lifecycle.Lifecycle

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseModel
import com.library.common.http.BaseObserver
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.CallState
import com.net.httpworker.http.CallService

class CallModel(var lifecycle: Lifecycle? = null) : BaseModel() {

    /**
     * Created lazily on first use from the shared JannuApi instance.
     */
    val callService: CallService by lazy { JannuApi.instance().create(CallService::class.java) }

    /**
     * 上报收到呼叫邀请
     */
    fun reportReceiveCallPoint(channel: String?, remoteId: String?) {
        val param = CommParam()
        param.addParam("channel_name", channel)
        param.addParam("point_type", "receive_invite")
        // remote_id is added only when it is non-empty and all digits. For example, "123" is sent
        // as the number 123, while null, "" or "12a" leave the field out.
        remoteId?.let { rId ->
            if (rId.isNotEmpty() && TextUtils.isDigitsOnly(rId)) {
                param.addParam("remote_id", rId.toInt())
            }
        }

        // No observer is given, so the caller learns nothing of the outcome.
        doRequest(callService.reportCallPoint(param.body()), lifecycle)
    }

    /**
     * 发起呼叫
     */
    fun invitedCall(invitedId: String?, source: String?, observer: BaseObserver<CallBaseInfo>) {
        val param = CommParam()
        // Unlike the guarded parse in reportReceiveCallPoint, toInt() runs on any non-null id, so
        // text that is not an integer throws NumberFormatException before any request is made. A
        // null id sends a null remote_id.
        param.addParam("remote_id", invitedId?.toInt())
        param.addParam("page_location", source)
        doRequestOnListener(callService.invitedCall(param.body()), lifecycle, observer)
    }
    /**
     * 取消呼叫
     */
    fun cancelCall(channel: String?, observer: BaseObserver<Any>) {
        val param = CommParam()
        param.addParam("channel_name", channel)
        doRequestOnListener(callService.cancelCall(param.body()), lifecycle, observer)
    }

    /**
     * 接受呼叫
     */
    fun acceptCall(channel: String?, observer: BaseObserver<CallBaseInfo>) {
        val param = CommParam()
        param.addParam("channel_name", channel)
        doRequestOnListener(callService.acceptCall(param.body()), lifecycle,observer)
    }

    /**
     * 拒绝接听
     */
    fun refusedCall(channel: String?, observer: BaseObserver<Any>) {
        val param = CommParam()
        param.addParam("channel_name", channel)
        doRequestOnListener(callService.refuesdCall(param.body()), lifecycle,observer)
    }

    /**
     * 关闭视频
     */
    fun closeCall(channel: String?, observer: BaseObserver<Any>?) {
        val param = CommParam()
        param.addParam("channel_name", channel)
        doRequestOnListener(callService.closeCall(param.body()), lifecycle,observer)
    }
    /**
     * 关闭电话招呼
     */
    fun closeFakeCall(channel: String?,reason: String,complete: Boolean, observer: BaseObserver<Any>?) {
        val param = CommParam()
        param.addParam("channel_name", channel)
        param.addParam("complete", complete)
        param.addParam("close_reason",reason)
        doRequestOnListener(callService.closeFakeCall(param.body()), lifecycle, observer)
    }

    /**
     * 上报用户收到虚假视频通话(服务器计时)
     * @param channel_name
     * @param remote_id
     */
    fun reportFakeVideoToServer(channel_name: String?, remote_id: String?) {
        val param = CommParam()
        param.addParam("channel_name", channel_name)
        param.addParam("remote_id", remote_id?.toInt())
        doRequest(callService.reportFakeStart(param.body()), lifecycle)
    }

    /**
     * 检测当前通话状态,视频通话页面切换到后台后调用
     * */
    fun checkCallState(channel: String,listener: BaseObserver<CallState>?){
        // Passes the channel string straight to the service rather than a CommParam body, and the
        // listener may be null.
        doRequestOnListener(callService.checkCallState(channel), lifecycle,listener)
    }
}
