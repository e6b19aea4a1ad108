/*
 * Connects a SelectStartEndDateDialog to its layout. The constructor looks up the start-time,
 * end-time and confirm views in the given root and stores the two TextViews in the dialog's
 * fields. It routes clicks on all three views to the single onViewClicked handler, and unbind
 * reverses this. The constructor must run after the layout exists, and unbind may run only once.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.commonlib.R;

public class SelectStartEndDateDialog_ViewBinding implements Unbinder {
  private SelectStartEndDateDialog target;

  private View view2131427771;

  private View view2131427667;

  /**
   * Holds the confirm button, which has no field on the dialog; this reference is the only one
   * unbind has for clearing its listener.
   */
  private View view2131427460;

  public SelectStartEndDateDialog_ViewBinding(final SelectStartEndDateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and its message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tv_start_time_value, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time_value, "field 'tvStartTime'", TextView.class);
    view2131427771 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time_value, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time_value, "field 'tvEndTime'", TextView.class);
    view2131427667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131427460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStartEndDateDialog target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;

    view2131427771.setOnClickListener(null);
    view2131427771 = null;
    view2131427667.setOnClickListener(null);
    view2131427667 = null;
    view2131427460.setOnClickListener(null);
    view2131427460 = null;
  }
}
