/*
 * Binds rcvNodes to the RecyclerView with id rcv_parallel_nodes and sets it back to null on
 * unbind.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CertParallelNodeActivity_ViewBinding implements Unbinder {
  private CertParallelNodeActivity target;

  public CertParallelNodeActivity_ViewBinding(CertParallelNodeActivity target) {
    // Searches the window's decor view when no other root view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public CertParallelNodeActivity_ViewBinding(CertParallelNodeActivity target, View source) {
    this.target = target;

    target.rcvNodes = Utils.findRequiredViewAsType(source, R.id.rcv_parallel_nodes, "field 'rcvNodes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CertParallelNodeActivity target = this.target;
    // A second unbind finds target already nulled and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNodes = null;
  }
}
