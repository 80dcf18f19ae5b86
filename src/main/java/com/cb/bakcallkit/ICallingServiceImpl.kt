/*
 * Exposes CommonCallManager through ARouter at /call/service, with each method delegating to its
 * singleton.
 */
package com.cb.bakcallkit

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.ICallingService

@Route(path = "/call/service")
class ICallingServiceImpl : ICallingService {

    override fun init(context: Context?) {
        //此模块暂时不初始化
    }

    override fun isCalling(): Boolean {
        return CommonCallManager.get().isCalling
    }

    override fun call(source: String, peerId: String?) {
        // The manager takes the peer first and the source second, the reverse of this method's
        // parameter order.
        CommonCallManager.get().call(peerId, source)

    }

    /**
     * 处理离线fcm推送发起的通话
     */
    override fun fromFcmPush(remoteId: String) {
        CommonCallManager.get().fromFcmPush(remoteId)
    }
}
