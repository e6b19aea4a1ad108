/*
 * Adds the one "biz_report" route to the caller's atlas map. The path maps to an activity
 * RouteMeta with group "biz_report" and no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_report.activity.DailyReportListActivity;

import java.util.Map;

public class ARouter$$Group$$biz_report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_report/activity", RouteMeta.build(RouteType.ACTIVITY, DailyReportListActivity.class, "/biz_report/activity", "biz_report", null, -1, Integer.MIN_VALUE));
  }
}
