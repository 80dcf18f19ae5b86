/*
 * Lets the call logic drive the call screen without knowing it. It sets up video views per uid,
 * pushes user info, the duration and free-call time left, and reports when the call ends.
 */
package com.cb.call.listener

import com.cb.rtm.im.entity.IMMessage
import com.net.httpworker.entity.AnchorData

interface CallUICallback {

    fun setupLocalView(uid: Int)

    fun setupRemoteView(uid: Int)

    fun startCall()

    fun aboutCallBtn(enable: Boolean)

    fun playFakeVideo(url: String?, voice: Boolean)

    fun callFinish(processCall: Boolean, isRealCall: Boolean)

    fun networkBad(uid: Int)

    fun keyboardHideAndShow(show: Boolean)

    fun receiveFakeMessage(message: IMMessage?)

    fun isLoadUserInfo(): Boolean

    fun updateUserInfo(data: AnchorData?)

    fun updateCallDuration(duration: Long, freeCall: Boolean, freeLeftSecond: Int)
}
