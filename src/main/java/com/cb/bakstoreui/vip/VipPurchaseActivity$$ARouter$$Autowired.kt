/*
 * Copies the "source" and "popCode" string extras from the launch intent into the target activity.
 * Each field keeps its current value when the extras bundle is null or has no value under that
 * key, because the field itself is passed as the default.
 */
package com.cb.bakstoreui.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired intent extras into [VipPurchaseActivity]. */
class `VipPurchaseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // The cast throws ClassCastException if inject receives anything other than a
        // VipPurchaseActivity.
        val target: VipPurchaseActivity = `object` as VipPurchaseActivity
        target.source = if (target.intent.extras == null)
            target.source
        else
            target.intent.extras!!.getString("source", target.source)
        target.popCode = if (target.intent.extras == null)
            target.popCode
        else
            target.intent.extras!!.getString("popCode", target.popCode)
    }
}
