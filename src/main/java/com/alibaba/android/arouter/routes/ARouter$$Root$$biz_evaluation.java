/*
 * Maps the group name "biz_evaluation" to the class whose loadInto fills that group's single path.
 * The class is stored, not an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_evaluation implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("biz_evaluation", ARouter$$Group$$biz_evaluation.class);
  }
}
