/*
 * Looks up TransportLicenseFragment's recycler view and refresh layout by id when the view is
 * created, and clears both fields on unbind. Either lookup fails if its view is missing from the
 * layout. A second unbind throws because the first one clears the target reference.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class TransportLicenseFragment_ViewBinding implements Unbinder {
  private TransportLicenseFragment target;

  @UiThread
  public TransportLicenseFragment_ViewBinding(TransportLicenseFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rcv_certificate, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_certificate, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportLicenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so that a repeated unbind is caught by the check above.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
