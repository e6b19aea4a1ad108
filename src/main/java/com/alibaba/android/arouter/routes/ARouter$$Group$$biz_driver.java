/*
 * Adds the one "biz_driver" route to the caller's atlas map. Its path maps to an activity
 * RouteMeta with group "biz_driver" and no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_driver.activity.DriverListActivity;

import java.util.Map;

public class ARouter$$Group$$biz_driver implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_driver/activity", RouteMeta.build(RouteType.ACTIVITY, DriverListActivity.class, "/biz_driver/activity", "biz_driver", null, -1, Integer.MIN_VALUE));
  }
}
