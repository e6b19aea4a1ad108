/*
 * Binds LiveMonitorAdcodeActivity's refresh layout, list and empty-text fields and routes clicks
 * on the back view to onViewClicked. unbind() nulls the three fields, removes the listener and
 * clears target, so a second call throws.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class LiveMonitorAdcodeActivity_ViewBinding implements Unbinder {
  private LiveMonitorAdcodeActivity target;

  /**
   * Keeps the back view so unbind() can detach the listener set in the constructor.
   */
  private View view7f090256;

  @UiThread
  public LiveMonitorAdcodeActivity_ViewBinding(LiveMonitorAdcodeActivity target) {
    // Lookups start at the decor view, which requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMonitorAdcodeActivity_ViewBinding(final LiveMonitorAdcodeActivity target,
      View source) {
    this.target = target;

    View view;
    // refreshLayout must be a SwipeRefreshLayout in this layout; another class or a missing id
    // makes the lookup throw with the field name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_monitor_adcode, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rcvAdcode = Utils.findRequiredViewAsType(source, R.id.rcv_adcode, "field 'rcvAdcode'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMonitorAdcodeActivity target = this.target;
    // Guards against a second unbind; after the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvAdcode = null;
    target.tvNoData = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps it
    // reachable.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
