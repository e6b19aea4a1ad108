/*
 * Binds the options RecyclerView of an AddApplicationActivity to its rcvOptions field, found by id
 * in the given root view or in the window's decor view, and nulls that field again on unbind.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class AddApplicationActivity_ViewBinding implements Unbinder {
  private AddApplicationActivity target;

  public AddApplicationActivity_ViewBinding(AddApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddApplicationActivity_ViewBinding(AddApplicationActivity target, View source) {
    this.target = target;

    target.rcvOptions = Utils.findRequiredViewAsType(source, R.id.rcv_application_options, "field 'rcvOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddApplicationActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOptions = null;
  }
}
