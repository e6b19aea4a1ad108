/*
 * Adds the one "tool_video" route, an activity whose RouteMeta declares four parameter names:
 * simCardNum, channels, titles and deviceName. Each of them carries type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenbevia.mvsp.preview.MediaActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$tool_video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map is an anonymous HashMap subclass filled in its instance initializer, so it
    // fits inside this single call.
    atlas.put("/tool_video/activity", RouteMeta.build(RouteType.ACTIVITY, MediaActivity.class, "/tool_video/activity", "tool_video", new HashMap<String, Integer>() {{put("simCardNum", 8); put("channels", 8); put("titles", 8); put("deviceName", 8); }}, -1, Integer.MIN_VALUE));
  }
}
