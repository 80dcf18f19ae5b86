package com.cb.router.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Account actions of the mine module, reached through the route "/account/service".
 */
interface IAccountService : IProvider {

    /** Signs the user out and clears the local session. */
    fun logout(context: Context)

    /** Handles the server telling that this device was signed out by another one. */
    fun deviceOffline(context: Context)

    /** Handles a token the server no longer accepts. */
    fun tokenError(context: Context)

    /** Tears down the third-party SDKs bound to the signed-in user. */
    fun destroyThirdSdk(context: Context)

    /** Shows the dialog asking the user to rate the app. */
    fun showRateScoreApp(context: Context)
}
