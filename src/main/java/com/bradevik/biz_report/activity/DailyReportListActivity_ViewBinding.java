/*
 * Connects DailyReportListActivity's annotated fields and click handler to views found under a
 * root view. unbind undoes this once. The constructor looks up each required view by id, checks
 * its type and assigns it to the activity. It keeps a reference to the create button so unbind can
 * clear that button's listener.
 */
package com.bradevik.biz_report.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;

public class DailyReportListActivity_ViewBinding implements Unbinder {
  private DailyReportListActivity target;

  private View view2131427388;

  @UiThread
  public DailyReportListActivity_ViewBinding(DailyReportListActivity target) {
    // Uses the activity window's decor view as the search root, so all ids are looked up in the
    // whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyReportListActivity_ViewBinding(final DailyReportListActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smt_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imvFilter = Utils.findRequiredViewAsType(source, R.id.imv_filter, "field 'imvFilter'", ImageView.class);
    target.consBottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'consBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_report, "method 'OnViewClicked'");
    view2131427388 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has finished posting, so rapid taps do not start two create screens.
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
    DailyReportListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcv = null;
    target.toolbar = null;
    target.imvFilter = null;
    target.consBottom = null;

    // Removing the listener stops the button from calling back into the activity after unbinding.
    view2131427388.setOnClickListener(null);
    view2131427388 = null;
  }
}
