/*
 * Puts exactly one entry, the group name mapped to its group class, into the given map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_station_patrol implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Nothing is instantiated here; Map.put replaces any value already under this key.
    routes.put("biz_station_patrol", ARouter$$Group$$biz_station_patrol.class);
  }
}
