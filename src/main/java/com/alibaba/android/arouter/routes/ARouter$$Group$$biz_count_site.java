/*
 * Adds the one "biz_count_site" route to the caller's atlas map. The path key maps to an activity
 * RouteMeta with no parameter types and group "biz_count_site".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravirix.biz_countreport.activity.SiteFieldActivity;

import java.util.Map;

public class ARouter$$Group$$biz_count_site implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_count_site/activity", RouteMeta.build(RouteType.ACTIVITY, SiteFieldActivity.class, "/biz_count_site/activity", "biz_count_site", null, -1, Integer.MIN_VALUE));
  }
}
