/*
 * Implements the sign interface by passing the ad-reward, sign-in, day-box and treasure-box
 * dialogs to the service at "/sign/service". Unlike the other providers, it looks up that service
 * as soon as this object is initialized, not on the first call.
 */
package com.cb.router.provider

import android.content.Context
import android.view.ViewGroup
import com.cb.router.RouteHelper
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService

object SignServiceProvider: ISignService {
    /**
     * Runs once, when SignServiceProvider is first referenced, so ARouter must already be
     * initialized. If the lookup returns nothing or the wrong type, initializing the object fails.
     */
    private val signService = RouteHelper.findService("/sign/service") as ISignService

    override fun init(context: Context?) {

    }

    override fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback?) {
        return signService.showViewAdCoinDialog(context, callback)
    }

    override fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback?) {
        return signService.showViewAdVipDialog(context, callback)
    }

    override fun showSignDialog(context: Context, autoShow: Boolean) {
        return signService.showSignDialog(context, autoShow)
    }

    /**
     * Shows the day box inside the given parent view; the nullable countdown seconds and turntable
     * entries are forwarded as given.
     */
    override fun showDayBoxDialog(
        parent: ViewGroup?,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        signService.showDayBoxDialog(parent, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    /**
     * Takes a context rather than a parent view, plus an isClick flag; the other arguments match
     * the day-box dialog.
     */
    override fun showTreasureBoxDialog(
        context: Context?,
        isClick: Boolean,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        signService.showTreasureBoxDialog(
            context, isClick, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    override fun dismissDayBoxDialog() {
        signService.dismissDayBoxDialog()
    }
}
