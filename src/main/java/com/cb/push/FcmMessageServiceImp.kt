/*
 * Handles a new push token. The token is always passed to AppsFlyer for uninstall tracking first.
 * Only for a logged-in user with a non-empty token is it then saved locally and reported to the
 * server.
 */
package com.cb.push

import android.text.TextUtils

import com.appsflyer.AppsFlyerLib
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.DeviceUniquelyId
import com.library.common.user.UserManager
import com.net.httpworker.repository.UserRepo

class FcmMessageServiceImp : FcmMessageService() {

    override fun sendTokenToServer(token: String?) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token)
        if (!UserManager.instance().isLogin) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            return
        }
        DeviceUniquelyId.getInstance().savePushToken(token)
        // The report's result is ignored in both callbacks, so a failed upload is not retried
        // here.
        UserRepo.reportToken(token, object : BaseObserver<Any?>() {
            override fun onSuccess(data: BaseResponse<Any?>?) {}
            override fun onFailure(e: Throwable?) {}
        })
    }

    override fun parseMessageData(json: String?) {}
}
