/*
 * Wires the dialog's start-time and end-time text views and its confirm button to the target. The
 * constructor looks each view up by id in the given root and stores the two text views in the
 * target's fields. Clicks on all three are routed to the target's single onViewClicked. unbind
 * reverses this and may run only once, since a second call finds the target already cleared and
 * throws.
 */
package com.bradevik.commonlib.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.commonlib.R;

public class SelectStartEndDateDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind; null afterwards marks the bindings as cleared.
   */
  private SelectStartEndDateDialog target;

  /**
   * Kept so unbind can detach the click listeners; the confirm button has no field on the target,
   * so its entry here is its only reference.
   */
  private View tvStartTimeValueView;
  private View tvEndTimeValueView;
  private View btnConfirmView;

  public SelectStartEndDateDialog_ViewBinding(final SelectStartEndDateDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_start_time_value, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time_value, "field 'tvStartTime'", TextView.class);
    tvStartTimeValueView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time_value, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time_value, "field 'tvEndTime'", TextView.class);
    tvEndTimeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStartEndDateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the target after unbinding.
    tvStartTimeValueView.setOnClickListener(null);
    tvStartTimeValueView = null;
    tvEndTimeValueView.setOnClickListener(null);
    tvEndTimeValueView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
