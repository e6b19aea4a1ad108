/*
 * Wires AddScheduleTaskActivity to its layout. The constructor finds the options list and the save
 * button, failing if either is absent or of the wrong type, and routes button clicks to the
 * activity's OnViewClicked. unbind detaches the listener and clears both references, and calling
 * it a second time throws IllegalStateException.
 */
package com.bradevik.biz_shedule.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

public class AddScheduleTaskActivity_ViewBinding implements Unbinder {
  private AddScheduleTaskActivity target;

  /**
   * The save button is kept here so that unbind can remove the listener it attached.
   */
  private View view7f0b003f;

  public AddScheduleTaskActivity_ViewBinding(AddScheduleTaskActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddScheduleTaskActivity_ViewBinding(final AddScheduleTaskActivity target, View source) {
    this.target = target;

    View view;
    target.rcvOptions = Utils.findRequiredViewAsType(source, R.id.rcv_schedule_option, "field 'rcvOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_post, "method 'OnViewClicked'");
    view7f0b003f = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled, so a quick double tap calls OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddScheduleTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOptions = null;

    view7f0b003f.setOnClickListener(null);
    view7f0b003f = null;
  }
}
