package com.cb.bakstoreui.coin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired intent extras into [DiamondsActivity]. */
class `DiamondsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        val target: DiamondsActivity = `object` as DiamondsActivity
        // Each field keeps its current value when the intent has no extras or lacks the key.
        target.source = if (target.intent.extras == null)
            target.source
        else
            target.intent.extras!!.getString("source", target.source)
        target.pop_code = if (target.intent.extras == null)
            target.pop_code
        else
            target.intent.extras!!.getString("pop_code", target.pop_code)
    }
}
