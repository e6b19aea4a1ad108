/*
 * Binds the refresh layout, search field and list views of SelectSiteActivity to its fields. Each
 * view is looked up in the window's decor view unless another root view is passed, and unbind
 * clears the fields again.
 */
package com.bradevik.biz_shedule.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_shedule.R;

public class SelectSiteActivity_ViewBinding implements Unbinder {
  private SelectSiteActivity target;

  public SelectSiteActivity_ViewBinding(SelectSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSiteActivity_ViewBinding(SelectSiteActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectSiteActivity target = this.target;
    // A second unbind fails here because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.edtSearch = null;
    target.rcv = null;
  }
}
