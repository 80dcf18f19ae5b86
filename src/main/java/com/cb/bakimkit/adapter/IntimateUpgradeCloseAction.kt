/*
 * Close action for the intimacy upgrade gift request. It only reports "close_request_gift" through
 * the adapter's trackSuperGiftDialogEvent, passing the message and its upgrade payload.
 */
package com.cb.bakimkit.adapter

import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class IntimateUpgradeCloseAction(
    private val adapter: ChattingAdapter,
    private val item: IMMessage,
    private val upgradeGiftMessage: IntimateUpgradeMessage
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * 触发指标请求对应的关闭动作。
     */
    override fun invoke() {
        adapter.trackSuperGiftDialogEvent("close_request_gift", item, upgradeGiftMessage)
    }
}
