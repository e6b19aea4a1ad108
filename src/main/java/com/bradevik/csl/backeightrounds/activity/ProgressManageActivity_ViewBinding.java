/*
 * Binds the required RecyclerView with id rcv into the progress screen's field and clears it in
 * unbind; no click listeners are attached.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class ProgressManageActivity_ViewBinding implements Unbinder {
  private ProgressManageActivity target;

  public ProgressManageActivity_ViewBinding(ProgressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgressManageActivity_ViewBinding(ProgressManageActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgressManageActivity target = this.target;
    // Throws on a second unbind, because the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
  }
}
