/*
 * Binds SelectSiteActivity's refresh layout, search field and list view to the views with matching
 * ids under a source view, and clears those fields on unbind. Binding happens in the constructor,
 * so the activity's content view must already be set. A required id that is missing fails at bind
 * time. A second unbind throws.
 */
package com.bradevik.biz_report.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;

public class SelectSiteActivity_ViewBinding implements Unbinder {
  private SelectSiteActivity target;

  @UiThread
  public SelectSiteActivity_ViewBinding(SelectSiteActivity target) {
    // Uses the window's decor view as the search root, so each id is found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSiteActivity_ViewBinding(SelectSiteActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.refreshLayout = null;
    target.edtSearch = null;
    target.rcv = null;
  }
}
