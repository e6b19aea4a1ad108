/*
 * Maps the group name "biz_control" to the class whose loadInto fills that group's three paths.
 * The class is stored, not an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_control implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("biz_control", ARouter$$Group$$biz_control.class);
  }
}
