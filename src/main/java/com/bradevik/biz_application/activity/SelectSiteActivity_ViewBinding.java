/*
 * Binds SelectSiteActivity's refresh layout, search box and list to the views with matching ids,
 * and sets those fields back to null on unbind. The one-argument constructor looks the views up
 * under the activity window's decor view.
 */
package com.bradevik.biz_application.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_application.R;

public class SelectSiteActivity_ViewBinding implements Unbinder {
  private SelectSiteActivity target;

  @UiThread
  public SelectSiteActivity_ViewBinding(SelectSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSiteActivity_ViewBinding(SelectSiteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'edtSearch'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSiteActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.edtSearch = null;
    target.rcv = null;
  }
}
