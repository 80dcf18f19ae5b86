/*
 * Send action for the intimacy upgrade gift request. It stamps the gift with a send type, reports
 * "send_request_gift", then hands the gift to the adapter's onSendGift callback.
 */
package com.cb.bakimkit.adapter

import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.net.httpworker.entity.GiftsBean
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class IntimateUpgradeSendAction(
    private val isSuperGift: Boolean,
    private val giftBean: GiftsBean,
    private val adapter: ChattingAdapter,
    private val item: IMMessage,
    private val upgradeGiftMessage: IntimateUpgradeMessage
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * 触发指标请求对应的发送动作。
     */
    override fun invoke() {
        // sendType is 2 for a super gift and 3 otherwise. It is set before onSendGift runs, so the
        // callback receives the chosen value. If onSendGift is unset, only tracking happens.
        if (isSuperGift) {
            giftBean.sendType = 2
        } else {
            giftBean.sendType = 3
        }
        adapter.trackSuperGiftDialogEvent("send_request_gift", item, upgradeGiftMessage)
        adapter.onSendGift?.invoke(giftBean)
    }
}
