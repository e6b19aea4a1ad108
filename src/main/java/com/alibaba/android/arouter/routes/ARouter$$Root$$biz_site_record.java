/*
 * Contributes a single group-name-to-class entry to the caller's route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_site_record implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the Class object goes in; an existing "biz_site_record" entry would be overwritten.
    routes.put("biz_site_record", ARouter$$Group$$biz_site_record.class);
  }
}
