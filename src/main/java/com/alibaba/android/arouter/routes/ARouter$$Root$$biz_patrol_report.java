/*
 * Maps the group name "biz_patrol_report" to the class whose loadInto fills its add and list
 * paths. The class is stored, not an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_patrol_report implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("biz_patrol_report", ARouter$$Group$$biz_patrol_report.class);
  }
}
