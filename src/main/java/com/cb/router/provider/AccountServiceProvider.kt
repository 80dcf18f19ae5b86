/*
 * Forwards account actions such as logout, device-offline and token-error handling to the service
 * registered at "/account/service". That service is looked up and cast on the first call, then
 * reused for every later one.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.RouteHelper
import com.cb.router.service.IAccountService

object AccountServiceProvider {
    private val accountService by lazy {
        RouteHelper.findService("/account/service") as IAccountService
    }

    fun logout(context: Context) {
        accountService.logout(context)
    }

    fun deviceOffline(context: Context) {
        accountService.deviceOffline(context)
    }

    fun tokenError(context: Context) {
        accountService.tokenError(context)
    }

    fun destroyThirdSdk(context: Context) {
        accountService.destroyThirdSdk(context)
    }

    fun showRateScoreApp(context: Context) {
        accountService.showRateScoreApp(context)
    }
}
