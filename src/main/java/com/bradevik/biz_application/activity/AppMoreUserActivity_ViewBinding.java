/*
 * Binds and unbinds the single user list of AppMoreUserActivity; unbind may run only once.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class AppMoreUserActivity_ViewBinding implements Unbinder {
  private AppMoreUserActivity target;

  public AppMoreUserActivity_ViewBinding(AppMoreUserActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AppMoreUserActivity_ViewBinding(AppMoreUserActivity target, View source) {
    this.target = target;

    // Required lookup: if the layout lacks rcv_cert_user or it is not a RecyclerView, this throws.
    target.rcvCertUser = Utils.findRequiredViewAsType(source, R.id.rcv_cert_user, "field 'rcvCertUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppMoreUserActivity target = this.target;
    // A repeated unbind is rejected because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCertUser = null;
  }
}
