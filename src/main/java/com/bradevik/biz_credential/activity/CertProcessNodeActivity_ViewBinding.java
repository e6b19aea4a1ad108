/*
 * Binds the refresh layout, the node RecyclerView and the toolbar's right-hand TextView to ids
 * srl_nodes, rcv_nodes and toolbar_righttxt, and sets all three back to null on unbind.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_credential.R;

public class CertProcessNodeActivity_ViewBinding implements Unbinder {
  private CertProcessNodeActivity target;

  public CertProcessNodeActivity_ViewBinding(CertProcessNodeActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the window, including
    // the toolbar, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CertProcessNodeActivity_ViewBinding(CertProcessNodeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or holds another view type; the quoted name
    // identifies the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_nodes, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvNodes = Utils.findRequiredViewAsType(source, R.id.rcv_nodes, "field 'rcvNodes'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CertProcessNodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is nulled here, any further unbind call throws at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rcvNodes = null;
    target.tvRight = null;
  }
}
