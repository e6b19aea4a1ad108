/*
 * Wires the task list activity's views. The constructor looks up the refresh layout, list,
 * toolbar, filter image and bottom layout in the source view (the decor view by default) and
 * assigns them to the target's fields. It sends clicks on the create-schedule button to
 * OnViewClicked through a debouncing listener. unbind clears those fields and that listener, and
 * throws if the bindings were already cleared.
 */
package com.bradevik.biz_shedule.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_shedule.R;

public class ScheduleTaskListActivity_ViewBinding implements Unbinder {
  private ScheduleTaskListActivity target;

  /**
   * The only view with a listener. It is kept here because the target has no field for it, and
   * unbind still has to detach it.
   */
  private View createScheduleView;

  public ScheduleTaskListActivity_ViewBinding(ScheduleTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleTaskListActivity_ViewBinding(final ScheduleTaskListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup throw, with the quoted field name
    // in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imvFilter = Utils.findRequiredViewAsType(source, R.id.imv_filter, "field 'imvFilter'", ImageView.class);
    target.consBottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'consBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_schedule, "method 'OnViewClicked'");
    createScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleTaskListActivity target = this.target;
    // this.target is set to null on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcv = null;
    target.toolbar = null;
    target.imvFilter = null;
    target.consBottom = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    createScheduleView.setOnClickListener(null);
    createScheduleView = null;
  }
}
