/*
 * Adds one entry to a caller-supplied table, keyed by route group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_report implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Stores the Class, not an instance; put overwrites any earlier entry under this key.
    routes.put("biz_report", ARouter$$Group$$biz_report.class);
  }
}
