/*
 * Fills the router's path table for the "app" group: loadInto puts one RouteMeta per path into the
 * caller's atlas map, keyed by the path string. Each RouteMeta records the route type, the
 * destination class, the same path and the group name. It also carries no parameter-type map and
 * the fixed values -1 and Integer.MIN_VALUE for the last two arguments. No fields are kept, so
 * calling loadInto twice just writes the same keys again with equal values.
 */
package com.alibaba.android.arouter.routes;

import activity.LoginActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.backeightrounds.path.view.VehiclePathListActivity;
import com.bradevik.backeightrounds.site.view.StationDetailInfoActivity;
import com.bradevik.csl.backeightrounds.activity.AlarmCertActivity;
import com.bradevik.csl.backeightrounds.activity.AlarmClassifyListActivity;
import com.bradevik.csl.backeightrounds.activity.AlarmCountActivity;
import com.bradevik.csl.backeightrounds.activity.EditFenceActivity;
import com.bradevik.csl.backeightrounds.activity.OrbitActivity;
import com.bradevik.csl.backeightrounds.activity.VehicleInfoDetailActivity;

import fragment.MessageFragment;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats its path as both the map key and the path argument, and its group
    // argument equals the first path segment, "app"; a new route added here needs all three kept
    // in step.
    atlas.put("/app/alarm_classify", RouteMeta.build(RouteType.ACTIVITY, AlarmClassifyListActivity.class, "/app/alarm_classify", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/alarm_count", RouteMeta.build(RouteType.ACTIVITY, AlarmCountActivity.class, "/app/alarm_count", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/alarm_detail_activity", RouteMeta.build(RouteType.ACTIVITY, AlarmCertActivity.class, "/app/alarm_detail_activity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/edit_fence", RouteMeta.build(RouteType.ACTIVITY, EditFenceActivity.class, "/app/edit_fence", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/login_activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login_activity", "app", null, -1, Integer.MIN_VALUE));
    // This is the one entry in this group built as RouteType.FRAGMENT rather than ACTIVITY,
    // because its destination is a fragment class and not an activity.
    atlas.put("/app/messageCenter", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/app/messagecenter", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/orbit_activity", RouteMeta.build(RouteType.ACTIVITY, OrbitActivity.class, "/app/orbit_activity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/station_detail", RouteMeta.build(RouteType.ACTIVITY, StationDetailInfoActivity.class, "/app/station_detail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/vehicle_detail", RouteMeta.build(RouteType.ACTIVITY, VehicleInfoDetailActivity.class, "/app/vehicle_detail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/vehicle_path", RouteMeta.build(RouteType.ACTIVITY, VehiclePathListActivity.class, "/app/vehicle_path", "app", null, -1, Integer.MIN_VALUE));
  }
}
