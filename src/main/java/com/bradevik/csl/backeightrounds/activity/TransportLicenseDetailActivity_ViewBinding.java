/*
 * Connects TransportLicenseDetailActivity's annotated fields and its click handler to views in the
 * layout, and undoes this on unbind. The one-argument constructor searches the window's decor
 * view. Both fields and the back view are looked up by id, and a missing or wrongly typed view
 * makes the lookup fail.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class TransportLicenseDetailActivity_ViewBinding implements Unbinder {

  private TransportLicenseDetailActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View view7f090256;

  public TransportLicenseDetailActivity_ViewBinding(TransportLicenseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransportLicenseDetailActivity_ViewBinding(final TransportLicenseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TransportLicenseDetailActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_title = null;

    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
