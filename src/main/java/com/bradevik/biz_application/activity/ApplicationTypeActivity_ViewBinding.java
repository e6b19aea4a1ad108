/*
 * Binds ApplicationTypeActivity's grid RecyclerView by id from the window's decor view and nulls
 * it on unbind. A second unbind throws IllegalStateException because target has already been
 * cleared.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class ApplicationTypeActivity_ViewBinding implements Unbinder {
  private ApplicationTypeActivity target;

  public ApplicationTypeActivity_ViewBinding(ApplicationTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationTypeActivity_ViewBinding(ApplicationTypeActivity target, View source) {
    this.target = target;

    target.rcvCredential = Utils.findRequiredViewAsType(source, R.id.rcv_grid_application, "field 'rcvCredential'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplicationTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCredential = null;
  }
}
