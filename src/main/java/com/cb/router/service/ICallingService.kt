package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Video call entry of the call module, reached through the route "/call/service".
 */
interface ICallingService : IProvider {

    /** True while a call is being placed, ringing or connected. */
    fun isCalling(): Boolean

    /**
     * Starts a call to peerId; source names the screen the call was started from, for reporting.
     */
    fun call(source: String, peerId: String?)

    /** Answers a call that reached the device through an offline FCM push from remoteId. */
    fun fromFcmPush(remoteId: String)
}
