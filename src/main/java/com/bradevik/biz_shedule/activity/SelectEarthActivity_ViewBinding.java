/*
 * Binds SelectEarthActivity's refresh layout, search box and list fields to views found in its
 * layout, and clears them again on unbind.
 */
package com.bradevik.biz_shedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_shedule.R;

public class SelectEarthActivity_ViewBinding implements Unbinder {
  private SelectEarthActivity target;

  @UiThread
  public SelectEarthActivity_ViewBinding(SelectEarthActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEarthActivity_ViewBinding(SelectEarthActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the string names the field in
    // the failure message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEarthActivity target = this.target;
    // A second unbind call is rejected because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.edtSearch = null;
    target.rcv = null;
  }
}
