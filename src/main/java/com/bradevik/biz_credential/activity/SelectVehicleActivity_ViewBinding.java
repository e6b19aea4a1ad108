/*
 * Binds the vehicle selection screen for ButterKnife. The vehicle RecyclerView, the select-all
 * CheckBox and TextView, and the root RelativeLayout are looked up by id and stored in the
 * activity's fields. The confirm button forwards clicks to OnViewClicked through a debouncing
 * listener. Every lookup is required, so a missing id or a wrong view type fails at bind time.
 * unbind clears all four fields and the listener, and calling it twice throws because target is
 * cleared on the first call.
 */
package com.bradevik.biz_credential.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class SelectVehicleActivity_ViewBinding implements Unbinder {
  private SelectVehicleActivity target;

  private View btnCertainView;

  @UiThread
  public SelectVehicleActivity_ViewBinding(SelectVehicleActivity target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVehicleActivity_ViewBinding(final SelectVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbAll'", CheckBox.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvAll'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_certain, "method 'OnViewClicked'");
    btnCertainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvVehicle = null;
    target.cbAll = null;
    target.tvAll = null;
    target.rootView = null;

    btnCertainView.setOnClickListener(null);
    btnCertainView = null;
  }
}
