/*
 * Top-level helpers that tear down a signed-in session. logout, deviceOffline and tokenError each
 * launch accountOffline on the main dispatcher. accountOffline clears the user, logs out of IM,
 * runs destroyThirdSdk and then opens the login screen.
 */
package com.cb.bakmineui.util

import android.content.Context
import android.util.Log

import com.cb.router.RouteHelper
import com.cb.rtc.RtcManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.net.httpworker.repository.UserRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun logout(context: Context) {
    // GlobalScope is not tied to the caller's lifecycle, so teardown keeps running after the
    // caller goes away. The Main dispatcher is where the final step starts the login activity.
    GlobalScope.launch(Dispatchers.Main) {
        accountOffline(context)
    }
}

fun deviceOffline(context: Context) {
    GlobalScope.launch(Dispatchers.Main) {
        accountOffline(context)
    }
}

fun tokenError(context: Context) {
    GlobalScope.launch(Dispatchers.Main) {
        accountOffline(context)
    }
}

fun destroyThirdSdk() {
    Log.i("LoginAfterTask", "destroyThridySdk")
    cancelFcmToken()
    RtcManager.getInstance().leaveChannel()
}

/**
 * Order matters: the local user is cleared before the IM and third-party SDKs are shut down, and
 * navigation to login comes last.
 */
fun accountOffline(context: Context) {
    UserManager.instance().logout()

    IMCore.getService(UserService::class.java).logout() // im

    destroyThirdSdk()

    RouteHelper.startLoginActivity()
}

fun cancelFcmToken() {
    // Both callbacks are empty, so the outcome of reporting the token value shown here is ignored.
    UserRepo.reportToken(" ", object : BaseObserver<Any>() {
        override fun onSuccess(data: BaseResponse<Any>?) {
        }

        override fun onFailure(e: Throwable?) {
        }
    })
}
