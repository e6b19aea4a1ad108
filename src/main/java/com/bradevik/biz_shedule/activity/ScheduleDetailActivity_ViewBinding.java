/*
 * Assigns ScheduleDetailActivity's view fields from views looked up by id in a root view, and
 * routes clicks on the edit and report buttons to OnViewClicked through debouncing listeners.
 * unbind clears those fields and listeners and may run only once.
 */
package com.bradevik.biz_shedule.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  private ScheduleDetailActivity target;

  private View viewBtnEdit;

  private View viewBtnReport;

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailActivity_ViewBinding(final ScheduleDetailActivity target, View source) {
    this.target = target;

    // The required lookups throw if a view is missing or has the wrong type, so the layout must
    // contain all four ids.
    target.rcvGroup = Utils.findRequiredViewAsType(source, R.id.rcv_group, "field 'rcvGroup'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'OnViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    // The clicked views are kept here so unbind can remove their listeners after the target's
    // fields are nulled.
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_report_vehicle, "field 'btnReport' and method 'OnViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report_vehicle, "field 'btnReport'", Button.class);
    viewBtnReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGroup = null;
    target.btnEdit = null;
    target.tvRight = null;
    target.btnReport = null;

    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnReport.setOnClickListener(null);
    viewBtnReport = null;
  }
}
