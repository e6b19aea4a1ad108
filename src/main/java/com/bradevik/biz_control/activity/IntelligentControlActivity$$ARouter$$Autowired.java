/*
 * Injects the vehicleId intent extra into an IntelligentControlActivity when ARouter's inject is
 * called on it. The target must be that activity type, or the cast throws ClassCastException.
 */
package com.bradevik.biz_control.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntelligentControlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntelligentControlActivity substitute = (IntelligentControlActivity)target;
    substitute.vehicleId = substitute.getIntent().getStringExtra("vehicleId");
  }
}
