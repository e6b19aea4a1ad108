/*
 * Binds BelongCertActivity's refresh layout and RecyclerView fields by view id from the given
 * root, and unbind sets them back to null. The target reference is cleared on the first unbind, so
 * a second call throws IllegalStateException.
 */
package com.bradevik.biz_report.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;

public class BelongCertActivity_ViewBinding implements Unbinder {
  private BelongCertActivity target;

  public BelongCertActivity_ViewBinding(BelongCertActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be inflated
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BelongCertActivity_ViewBinding(BelongCertActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BelongCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcv = null;
  }
}
