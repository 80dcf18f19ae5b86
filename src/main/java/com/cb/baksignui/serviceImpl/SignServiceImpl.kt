/*
 * Implements the sign service reached through the router path: it shows the new-user sign dialog
 * with an autoShow flag, and keeps a single DayBoxDialog that is created on first show and reused
 * until dismissDayBoxDialog clears it. The box listener is attached only when the dialog is
 * created, so the callback from that first call is the one that receives refreshes. Both the
 * opened and the error event lead to the same config refresh. The init, treasure-box and ad dialog
 * methods have empty bodies.
 */
package com.cb.baksignui.serviceImpl

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.baksignui.DayBoxDialog
import com.cb.baksignui.SignNewUserDialog
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService
import com.library.common.base.BaseNewDialog

@Route(path = "/sign/service")
class SignServiceImpl : ISignService {
    /**
     * Exposed as a plain field to Java callers, without a getter or setter.
     */
    @JvmField
    var dayBoxDialog: DayBoxDialog? = null

    override fun init(context: Context?) {}

    override fun showSignDialog(context: Context, autoShow: Boolean) {
        val dialog: BaseNewDialog = SignNewUserDialog()
        val bundle = Bundle()
        // The flag travels to the dialog as the "autoShow" entry in its arguments bundle.
        bundle.putBoolean("autoShow", autoShow)
        dialog.showDialog(context, bundle)
    }

    override fun showDayBoxDialog(parent: ViewGroup?, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?, turntableConfig: MutableList<String>?
            ,callback: IDayBoxCallback?) {
        // Any exception from creating or showing the dialog is printed and swallowed, so the
        // caller never sees the failure.
        try {
            if (dayBoxDialog == null) {
                // With a null parent the dialog is built with a null context.
                dayBoxDialog = DayBoxDialog(parent?.context)
                dayBoxDialog?.setBoxListener(object : DayBoxDialog.DayBoxOpenListener {
                    override fun onDayBoxOpend() {
                        callback?.onRefreshDayBoxConfig()
                    }

                    override fun onDayBoxError() {
                        callback?.onRefreshDayBoxConfig()
                    }
                })
            }
            dayBoxDialog?.show(parent, openBox, leftSeconds, totalSeconds, turntableConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismissDayBoxDialog() {
        dayBoxDialog?.dismiss()
        // Clearing the reference makes the next showDayBoxDialog build a new dialog and attach the
        // callback passed in that call.
        dayBoxDialog = null
    }

    override fun showTreasureBoxDialog(context: Context?, isClick: Boolean, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?, turntableConfig: MutableList<String>?
            ,callback: IDayBoxCallback?) {
    }

    override fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback?) {
    }

    override fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback?) {
    }
}
