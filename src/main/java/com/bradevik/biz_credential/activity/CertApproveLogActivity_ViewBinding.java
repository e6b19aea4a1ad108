/*
 * Assigns the log screen's refresh layout and list from a root view and clears them on unbind;
 * with no root given, the window's decor view is searched. Each lookup is required, so a missing
 * id or wrong view type fails at binding time, and a second unbind throws.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_credential.R;

public class CertApproveLogActivity_ViewBinding implements Unbinder {
  private CertApproveLogActivity target;

  public CertApproveLogActivity_ViewBinding(CertApproveLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertApproveLogActivity_ViewBinding(CertApproveLogActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_log, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvLog = Utils.findRequiredViewAsType(source, R.id.rcv_log, "field 'rcvLog'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CertApproveLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvLog = null;
  }
}
