/*
 * Registers three activity routes for the "biz_control" group in the caller's atlas map. Each is
 * keyed by its own path, with the group equal to the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_control.activity.ControlApproveActivity;
import com.bradevik.biz_control.activity.ControlTemplateTypeActivity;
import com.bradevik.biz_control.activity.IntelligentControlActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$biz_control implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_control/approve_activity", RouteMeta.build(RouteType.ACTIVITY, ControlApproveActivity.class, "/biz_control/approve_activity", "biz_control", null, -1, Integer.MIN_VALUE));
    // Only this route declares parameters: the name vehicleId with type code 8. The map is an
    // anonymous HashMap subclass filled in its instance initializer, so it can be built inside one
    // argument expression.
    atlas.put("/biz_control/control_activity", RouteMeta.build(RouteType.ACTIVITY, IntelligentControlActivity.class, "/biz_control/control_activity", "biz_control", new HashMap<String, Integer>() {{put("vehicleId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/biz_control/template_activity", RouteMeta.build(RouteType.ACTIVITY, ControlTemplateTypeActivity.class, "/biz_control/template_activity", "biz_control", null, -1, Integer.MIN_VALUE));
  }
}
