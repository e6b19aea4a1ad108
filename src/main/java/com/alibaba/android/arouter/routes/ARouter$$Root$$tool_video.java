/*
 * Registers the "tool_video" group name against its group class in the passed-in map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$tool_video implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The class itself is stored; a second put with this key overwrites the first.
    routes.put("tool_video", ARouter$$Group$$tool_video.class);
  }
}
