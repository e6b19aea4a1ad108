/*
 * Connects PassLicenseFragment's recyclerview and refreshLayout fields to views inside the given
 * source. The constructor looks up both and throws if either is missing or of the wrong type.
 * unbind nulls them again. No click listeners are set, so nothing else has to be undone.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written by hand in the form ButterKnife generates: binds the annotated views of
 * PassLicenseFragment.
 */
public class PassLicenseFragment_ViewBinding implements Unbinder {
  private PassLicenseFragment target;

  public PassLicenseFragment_ViewBinding(final PassLicenseFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rcv_certificate, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_certificate, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PassLicenseFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
