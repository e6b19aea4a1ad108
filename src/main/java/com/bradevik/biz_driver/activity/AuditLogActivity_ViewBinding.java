/*
 * Binds AuditLogActivity's refresh layout and list to their views and clears them on unbind. The
 * single-argument constructor looks them up from the window's decor view.
 */
package com.bradevik.biz_driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_driver.R;

public class AuditLogActivity_ViewBinding implements Unbinder {
  private AuditLogActivity target;

  public AuditLogActivity_ViewBinding(AuditLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditLogActivity_ViewBinding(AuditLogActivity target, View source) {
    this.target = target;

    // A view missing from the layout throws here instead of leaving the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_log, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvLog = Utils.findRequiredViewAsType(source, R.id.rcv_log, "field 'rcvLog'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuditLogActivity target = this.target;
    // A second unbind throws, since the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvLog = null;
  }
}
