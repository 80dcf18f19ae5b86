/*
 * Copies routed intent extras into the AnchorHomeActivity passed to inject: anchorId, source and
 * isFromChatting. Each falls back to the field's current value when its extra is absent.
 */
package com.cb.bakhomeui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AnchorHomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: AnchorHomeActivity = target as AnchorHomeActivity
        substitute.anchorId = substitute.intent.getIntExtra("anchorId", substitute.anchorId)
        substitute.source =
            if (null == substitute.intent.extras) substitute.source else substitute.intent.extras!!
                .getString("source", substitute.source)
        substitute.isFromChatting =
            substitute.intent.getBooleanExtra("isFromChatting", substitute.isFromChatting)
    }
}
