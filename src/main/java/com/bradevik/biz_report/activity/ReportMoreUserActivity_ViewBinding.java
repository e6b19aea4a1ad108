/*
 * Finds the required RecyclerView by id in the given root and stores it in
 * ReportMoreUserActivity's rcvCertUser field. unbind clears it and may be called only once.
 */
package com.bradevik.biz_report.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

public class ReportMoreUserActivity_ViewBinding implements Unbinder {
  private ReportMoreUserActivity target;

  public ReportMoreUserActivity_ViewBinding(ReportMoreUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportMoreUserActivity_ViewBinding(ReportMoreUserActivity target, View source) {
    this.target = target;

    target.rcvCertUser = Utils.findRequiredViewAsType(source, R.id.rcv_cert_user, "field 'rcvCertUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportMoreUserActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCertUser = null;
  }
}
