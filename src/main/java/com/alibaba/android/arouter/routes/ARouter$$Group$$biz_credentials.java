/*
 * Registers the two "biz_credentials" routes, detail and type, in the caller's atlas map. Each
 * path key maps to an activity RouteMeta carrying the same path, the group taken from its first
 * segment, and no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_credential.activity.CredentialDetailActivity;
import com.bradevik.biz_credential.activity.CredentialTypeActivity;

import java.util.Map;

public class ARouter$$Group$$biz_credentials implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_credentials/detail_activity", RouteMeta.build(RouteType.ACTIVITY, CredentialDetailActivity.class, "/biz_credentials/detail_activity", "biz_credentials", null, -1, Integer.MIN_VALUE));
    atlas.put("/biz_credentials/type_activity", RouteMeta.build(RouteType.ACTIVITY, CredentialTypeActivity.class, "/biz_credentials/type_activity", "biz_credentials", null, -1, Integer.MIN_VALUE));
  }
}
