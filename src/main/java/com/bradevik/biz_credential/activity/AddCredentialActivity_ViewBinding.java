/*
 * Connects AddCredentialActivity's options list and its two action buttons to views found under a
 * root view, and undoes that wiring on unbind. The temporary-storage and submit buttons both
 * forward to the same onViewClicked, so the activity must tell them apart by view id. Clicks pass
 * through a debouncing listener that ignores rapid repeats.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class AddCredentialActivity_ViewBinding implements Unbinder {
  private AddCredentialActivity target;

  private View tempStorageView;

  private View submitView;

  public AddCredentialActivity_ViewBinding(AddCredentialActivity target) {
    // With no root given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCredentialActivity_ViewBinding(final AddCredentialActivity target, View source) {
    this.target = target;

    target.rcvOptions = Utils.findRequiredViewAsType(source, R.id.rcv_credential_options, "field 'rcvOptions'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_temp_storage, "field 'tvTemp' and method 'onViewClicked'");
    target.tvTemp = Utils.castView(view, R.id.btn_temp_storage, "field 'tvTemp'", TextView.class);
    tempStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCredentialActivity target = this.target;
    // A second unbind throws; nulling target first is what marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOptions = null;
    target.tvTemp = null;

    // Removing the listeners drops the views' references to the activity.
    tempStorageView.setOnClickListener(null);
    tempStorageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
