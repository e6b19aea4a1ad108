/*
 * Looks up the RecyclerView with id rcv in the root view and assigns it to
 * ScheduleLogActivity.rcv; unbind nulls that field and throws if called a second time.
 */
package com.bradevik.biz_shedule.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

public class ScheduleLogActivity_ViewBinding implements Unbinder {
  private ScheduleLogActivity target;

  public ScheduleLogActivity_ViewBinding(ScheduleLogActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleLogActivity_ViewBinding(ScheduleLogActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
  }
}
