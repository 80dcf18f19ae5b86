/*
 * Exposes the account helper functions through a routed IAccountService, so other modules reach
 * logout, device-offline, token-error, SDK teardown and the rating dialog by the
 * "/account/service" path. Each method forwards to one helper and adds no logic of its own.
 */
package com.cb.bakmineui.serviceImpl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bakmineui.dialog.RateAppDialog
import com.cb.bakmineui.util.deviceOffline as deviceOfflineAccount
import com.cb.bakmineui.util.destroyThirdSdk as destroyThirdSdkAccount
import com.cb.bakmineui.util.logout as logoutAccount
import com.cb.bakmineui.util.tokenError as tokenErrorAccount
import com.cb.router.service.IAccountService

@Route(path = "/account/service")
class AccountServiceImpl : IAccountService {

    override fun logout(context: Context) {
        logoutAccount(context)
    }

    override fun deviceOffline(context: Context) {
        deviceOfflineAccount(context)
    }

    override fun tokenError(context: Context) {
        tokenErrorAccount(context)
    }

    /**
     * The context argument is not passed on, since the helper takes no parameters.
     */
    override fun destroyThirdSdk(context: Context) {
        destroyThirdSdkAccount()
    }

    /**
     * Builds a new rating dialog on every call and shows it with no bundle.
     */
    override fun showRateScoreApp(context: Context) {
        RateAppDialog().showDialog(context, null)
    }

    override fun init(context: Context?) {
    }
}
