/*
 * Binds and unbinds the list view of CertMoreUserActivity: the constructor looks up rcv_cert_user
 * in the given view tree and stores it in the activity's field, and unbind clears it.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CertMoreUserActivity_ViewBinding implements Unbinder {
  private CertMoreUserActivity target;

  public CertMoreUserActivity_ViewBinding(CertMoreUserActivity activity) {
    // Searches the window's decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public CertMoreUserActivity_ViewBinding(CertMoreUserActivity target, View source) {
    this.target = target;

    target.rcvCertUser = Utils.findRequiredViewAsType(source, R.id.rcv_cert_user, "field 'rcvCertUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CertMoreUserActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCertUser = null;
  }
}
