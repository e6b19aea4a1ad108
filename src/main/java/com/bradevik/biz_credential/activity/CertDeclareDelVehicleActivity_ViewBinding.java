/*
 * Binds the company vehicle screen's list and the toolbar's right-hand text view, and sends
 * confirm clicks to OnViewClicked through a debouncing listener. unbind clears those fields and
 * the listener; a second call throws IllegalStateException because target is already null.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CertDeclareDelVehicleActivity_ViewBinding implements Unbinder {
  private CertDeclareDelVehicleActivity target;

  private View confirmView;

  public CertDeclareDelVehicleActivity_ViewBinding(CertDeclareDelVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertDeclareDelVehicleActivity_ViewBinding(final CertDeclareDelVehicleActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    // The lookup is required, so toolbar_righttxt must exist in the activity's layout.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertDeclareDelVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.tvRight = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
