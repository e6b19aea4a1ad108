/*
 * Adds the single "biz_station_patrol" list route to the caller's atlas map. Its path key maps to
 * an activity RouteMeta with group "biz_station_patrol" and no declared parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_station_patrol.activity.StationPatrolListActivity;

import java.util.Map;

public class ARouter$$Group$$biz_station_patrol implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_station_patrol/list_activity", RouteMeta.build(RouteType.ACTIVITY, StationPatrolListActivity.class, "/biz_station_patrol/list_activity", "biz_station_patrol", null, -1, Integer.MIN_VALUE));
  }
}
