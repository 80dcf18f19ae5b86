/*
 * Copies intent extras into the public fields of the WebActivity passed in as target. A field
 * keeps its current value when its extra is absent, so the field initializers in WebActivity act
 * as defaults. webUrl also keeps its value when the intent has no extras bundle at all.
 */
package com.cb.bakweb;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.webUrl = substitute.getIntent().getExtras() == null ? substitute.webUrl : substitute.getIntent().getExtras().getString("webUrl", substitute.webUrl);
    substitute.loadMethod = substitute.getIntent().getBooleanExtra("loadMethod", substitute.loadMethod);
    substitute.isCustomer = substitute.getIntent().getBooleanExtra("isCustomer", substitute.isCustomer);
  }
}
