/*
 * Butter Knife binding for SelectFaceActivity: it finds the three views named by its @BindView
 * fields, assigns them, and clears them again on unbind. findRequiredViewAsType fails when a view
 * is missing or has the wrong type, so a layout change that drops one of these ids shows up at
 * bind time.
 */
package com.bradevik.biz_driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_driver.R;

public class SelectFaceActivity_ViewBinding implements Unbinder {
  private SelectFaceActivity target;

  public SelectFaceActivity_ViewBinding(SelectFaceActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectFaceActivity_ViewBinding(SelectFaceActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_select_face, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvFace = Utils.findRequiredViewAsType(source, R.id.rcv_select_face, "field 'rcvFace'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFaceActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvFace = null;
    target.tvRight = null;
  }
}
