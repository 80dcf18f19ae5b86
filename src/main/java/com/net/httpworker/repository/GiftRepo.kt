/*
 * Sends the gift-list and gift-send requests through GiftService. Both are composed with
 * RxSchedulers.mainThread() only, so neither is bound to a lifecycle, and each result goes to the
 * caller's observer.
 */
package com.net.httpworker.repository

import com.cb.http.CommParam
import com.cb.http.JannuApi
import com.library.common.http.BaseObserver
import com.library.common.rx.RxSchedulers
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsData
import com.net.httpworker.http.GiftService

object GiftRepo : BaseRepo() {

    /**
     * Built once through JannuApi on first use and cached by the lazy delegate.
     */
    val giftService: GiftService by lazy {
        JannuApi.instance().create(GiftService::class.java)
    }

    fun giftList(observer: BaseObserver<GiftsData>) {
        val param = CommParam()
        giftService.giftList(param.body())
            .compose(RxSchedulers.mainThread())
            .subscribe(observer)
    }

    fun giftSend(
        project: String?, messageId: String, scene: String?,
        toId: Int, giftId: Int, tradeType: Int, amount: Int,
        observer: BaseObserver<AccountData>
    ) {
        val param = CommParam()
        param.addParam("message_id", messageId)
        param.addParam("dst_id", toId)
        param.addParam("gift_id", giftId)
        // A null scene falls back to "customer_send_gift".
        param.addParam("demand_scene", scene ?: "customer_send_gift")
        param.addParam("trade_type", 16)
        // Time goes out as a string of whole seconds, truncated by integer division, so 5999 ms
        // gives "5".
        param.addParam("time", (System.currentTimeMillis() / 1000).toString())
        param.addParam("amount", amount)
        giftService.giftSend(param.body())
            .compose(RxSchedulers.mainThread())
            .subscribe(observer)
    }

}
