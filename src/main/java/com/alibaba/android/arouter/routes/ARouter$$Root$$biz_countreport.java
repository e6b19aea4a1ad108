/*
 * Maps two group names, "biz_count" and "biz_count_site", to their own group classes. One root may
 * register several groups, and neither name equals this root's suffix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_countreport implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("biz_count", ARouter$$Group$$biz_count.class);
    routes.put("biz_count_site", ARouter$$Group$$biz_count_site.class);
  }
}
