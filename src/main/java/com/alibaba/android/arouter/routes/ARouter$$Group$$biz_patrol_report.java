/*
 * Registers the two "biz_patrol_report" routes, add and list, in the caller's atlas map. Each path
 * key maps to an activity RouteMeta holding the same path, the group from its first segment, and
 * no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_patrol_report.activity.PatrolAddActivity;
import com.bradevik.biz_patrol_report.activity.PatrolListActivity;

import java.util.Map;

public class ARouter$$Group$$biz_patrol_report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_patrol_report/add_activity", RouteMeta.build(RouteType.ACTIVITY, PatrolAddActivity.class, "/biz_patrol_report/add_activity", "biz_patrol_report", null, -1, Integer.MIN_VALUE));
    atlas.put("/biz_patrol_report/list_activity", RouteMeta.build(RouteType.ACTIVITY, PatrolListActivity.class, "/biz_patrol_report/list_activity", "biz_patrol_report", null, -1, Integer.MIN_VALUE));
  }
}
