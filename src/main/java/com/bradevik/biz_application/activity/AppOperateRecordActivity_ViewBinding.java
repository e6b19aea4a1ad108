/*
 * Binds and unbinds the two record lists of AppOperateRecordActivity; unbind may run only once.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class AppOperateRecordActivity_ViewBinding implements Unbinder {
  private AppOperateRecordActivity target;

  public AppOperateRecordActivity_ViewBinding(AppOperateRecordActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AppOperateRecordActivity_ViewBinding(AppOperateRecordActivity target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain rcv_previous and rcv_after as
    // RecyclerViews or binding throws.
    target.rcvPrevious = Utils.findRequiredViewAsType(source, R.id.rcv_previous, "field 'rcvPrevious'", RecyclerView.class);
    target.rcvAfter = Utils.findRequiredViewAsType(source, R.id.rcv_after, "field 'rcvAfter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppOperateRecordActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of resetting fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPrevious = null;
    target.rcvAfter = null;
  }
}
