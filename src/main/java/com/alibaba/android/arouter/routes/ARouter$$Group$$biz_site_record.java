/*
 * Adds the one "biz_site_record" list route to the caller's atlas map. The path key maps to an
 * activity RouteMeta with group "biz_site_record" and no declared parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_site_record.activity.SiteRecordListActivity;

import java.util.Map;

public class ARouter$$Group$$biz_site_record implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_site_record/list_activity", RouteMeta.build(RouteType.ACTIVITY, SiteRecordListActivity.class, "/biz_site_record/list_activity", "biz_site_record", null, -1, Integer.MIN_VALUE));
  }
}
