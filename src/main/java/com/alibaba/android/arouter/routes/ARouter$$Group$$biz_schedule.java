/*
 * Adds the single "biz_schedule" route to the caller's atlas map. Its path key maps to an activity
 * RouteMeta with no parameter types and group "biz_schedule".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_shedule.activity.ScheduleTaskListActivity;

import java.util.Map;

public class ARouter$$Group$$biz_schedule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_schedule/activity", RouteMeta.build(RouteType.ACTIVITY, ScheduleTaskListActivity.class, "/biz_schedule/activity", "biz_schedule", null, -1, Integer.MIN_VALUE));
  }
}
