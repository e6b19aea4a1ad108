/*
 * Adds the single "biz_count" route to the caller's atlas map. Its path maps to an activity
 * RouteMeta with no parameter types and group "biz_count".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.biz_countreport.activity.CountReportActivity;

import java.util.Map;

public class ARouter$$Group$$biz_count implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_count/activity", RouteMeta.build(RouteType.ACTIVITY, CountReportActivity.class, "/biz_count/activity", "biz_count", null, -1, Integer.MIN_VALUE));
  }
}
