/*
 * Connects AlarmCountActivity's view fields to views found under a given root. Clicks on the
 * filter text, the filter icon and the back button are all routed to onViewClicked. The
 * constructor must run before the activity reads those fields. unbind clears the fields, detaches
 * each click listener and may run only once.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class AlarmCountActivity_ViewBinding implements Unbinder {
  private AlarmCountActivity target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view7f090256;

  private View view7f0905e2;

  private View view7f09024b;

  public AlarmCountActivity_ViewBinding(AlarmCountActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmCountActivity_ViewBinding(final AlarmCountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails with this description if the layout has no such id, so the
    // description names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view7f0905e2 = view;
    // Debounced listener that forwards the tapped view to onViewClicked, which tells the three
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_filter, "field 'imvFilter' and method 'onViewClicked'");
    target.imvFilter = Utils.castView(view, R.id.imv_filter, "field 'imvFilter'", ImageView.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_alarm, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvAlarm = Utils.findRequiredViewAsType(source, R.id.rcv_alarm, "field 'rcvAlarm'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmCountActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFilter = null;
    target.imvFilter = null;
    target.refreshLayout = null;
    target.rcvAlarm = null;

    view7f0905e2.setOnClickListener(null);
    view7f0905e2 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
