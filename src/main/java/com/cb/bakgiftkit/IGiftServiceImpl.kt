/*
 * Exposes the gift dialog and gift sending as a routed IGiftService. showGiftDialog creates or
 * reuses one GiftDialog and forwards its send clicks to the caller, and dismissGiftDialog tears it
 * down. sendGift hands the request to GiftManager and turns its result into ISendGiftCallback
 * calls.
 */
package com.cb.bakgiftkit

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.gift.GiftManager
import com.cb.gift.OnGiftSendListener
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean

@Route(path = "/gift/service")
class IGiftServiceImpl : IGiftService {
    @JvmField
    var giftDialog: GiftDialog? = null
    override fun init(context: Context?) {

    }
    override fun showGiftDialog(context: Context, callback: IGiftServiceCallback?) {
        // A new dialog is built when none exists or the stored one belongs to another context.
        // Otherwise the existing dialog is reused along with the listener set when it was created,
        // and the callback passed in this call is ignored.
        if (giftDialog == null || giftDialog?.context != context) {
            giftDialog = GiftDialog()
            giftDialog?.setOnSendClickListener(object :GiftDialog.OnSendClickListener{
                override fun onSendClick(count: Int, giftsBean: GiftsBean?) {
                    callback?.onSendGiftBean(count,giftsBean)
                }
            })
        }
        giftDialog?.showDialog(context, null)
    }

    override fun dismissGiftDialog() {
        // Clearing the listener first drops the reference to the caller's callback before the
        // dialog is dismissed and released.
        giftDialog?.setOnSendClickListener(null)
        giftDialog?.dismissDialog()
        giftDialog = null
    }

    override fun sendGift(peerId: Int, tradeType: Int, channel: String?, amount: Int, bean: GiftsBean, callback: ISendGiftCallback?) {
        GiftManager.instance().sendGift(peerId,"",channel,tradeType,amount,bean,object : OnGiftSendListener{
            override fun onSuccess(balance: Int) {
                callback?.sendSuccess(peerId,channel,bean)
            }

            override fun onFailure(error: String?) {
                // Error codes 6002, 6003 and 6020 go to their own charge or dialog callbacks. Any
                // other value, including null, is passed to onFailure unchanged.
                when(error){
                    "6002"->callback?.needVipCharge()
                    "6003"->callback?.needCoinCharge()
                    "6020"->callback?.needNonPayDialog()
                    else->callback?.onFailure(error)
                }
            }
        })
    }

}
