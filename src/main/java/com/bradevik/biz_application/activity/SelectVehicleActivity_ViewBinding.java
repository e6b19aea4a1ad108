/*
 * Binds SelectVehicleActivity's list, select-all box, its label and the root layout to their
 * views, and routes clicks on the confirm button to OnViewClicked. unbind nulls those fields and
 * removes the click listener. The one-argument constructor searches under the activity window's
 * decor view.
 */
package com.bradevik.biz_application.activity;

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

import com.bradevik.biz_application.R;

public class SelectVehicleActivity_ViewBinding implements Unbinder {
  private SelectVehicleActivity target;

  /**
   * Kept only so that unbind can detach the listener set on the confirm button.
   */
  private View btnCertainView;

  @UiThread
  public SelectVehicleActivity_ViewBinding(SelectVehicleActivity activity) {
    this(activity, activity.getWindow().getDecorView());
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
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after the previous click, so a quick double tap does not confirm twice.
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
    // target is nulled on the first call, so a second unbind fails fast instead of dereferencing a
    // cleared binding.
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
