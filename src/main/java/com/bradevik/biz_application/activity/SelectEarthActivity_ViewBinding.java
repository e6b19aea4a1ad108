/*
 * Looks up the refresh layout, toolbar search field and list view by id into SelectEarthActivity's
 * fields, throwing if any is missing. unbind sets the fields back to null. A second unbind throws
 * IllegalStateException because the first call clears target.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_application.R;

public class SelectEarthActivity_ViewBinding implements Unbinder {
  private SelectEarthActivity target;

  public SelectEarthActivity_ViewBinding(SelectEarthActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectEarthActivity_ViewBinding(SelectEarthActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectEarthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.edtSearch = null;
    target.rcv = null;
  }
}
