/*
 * Wires BelongCertActivity to its layout. The constructor finds the refresh layout and the list,
 * failing if either view is absent or of the wrong type. unbind nulls both fields, and a second
 * call throws IllegalStateException because the target has already been cleared.
 */
package com.bradevik.biz_shedule.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_shedule.R;

public class BelongCertActivity_ViewBinding implements Unbinder {
  private BelongCertActivity target;

  public BelongCertActivity_ViewBinding(BelongCertActivity target) {
    // Searches for the views within the activity window's decor view.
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
