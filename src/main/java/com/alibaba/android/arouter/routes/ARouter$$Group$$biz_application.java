/*
 * Registers the two "biz_application" routes in the caller's atlas map. Each path key maps to an
 * activity RouteMeta whose group is the path's first segment, with no parameter types and -1 and
 * Integer.MIN_VALUE as the last two arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_application.activity.ApplicationTypeActivity;
import com.bradevik.biz_application.activity.SelectAddressActivity;

import java.util.Map;

public class ARouter$$Group$$biz_application implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_application/select_point_activity", RouteMeta.build(RouteType.ACTIVITY, SelectAddressActivity.class, "/biz_application/select_point_activity", "biz_application", null, -1, Integer.MIN_VALUE));
    atlas.put("/biz_application/type_activity", RouteMeta.build(RouteType.ACTIVITY, ApplicationTypeActivity.class, "/biz_application/type_activity", "biz_application", null, -1, Integer.MIN_VALUE));
  }
}
