/*
 * Reacts to the store dialog shown in a call: choosing a product sets the activity's deductionType
 * to 1, closing sets it to 2, and both cancel the call.
 */
package com.cb.bakcallkit.ui

import com.cb.bakcallkit.CommonCallManager
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class BlurredVideoStoreCallback(private val activity: CallActivity) : IStoreCallback {
    override fun goCharge(product: Product) {
        activity.deductionType = 1
        CommonCallManager.get().exceptionCancel("假视频充值弹窗选择")
    }

    override fun closeDialog() {
        activity.deductionType = 2
        CommonCallManager.get().exceptionCancel("假视频充值弹窗关闭")
    }
}
