/*
 * Adds the single "biz_evaluation" route to the caller's atlas map. Its path key maps to an
 * activity RouteMeta with no parameter types and group "biz_evaluation".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bradevik.biz_evaluation.activity.EvaluationActivity;

import java.util.Map;

public class ARouter$$Group$$biz_evaluation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/biz_evaluation/activity", RouteMeta.build(RouteType.ACTIVITY, EvaluationActivity.class, "/biz_evaluation/activity", "biz_evaluation", null, -1, Integer.MIN_VALUE));
  }
}
