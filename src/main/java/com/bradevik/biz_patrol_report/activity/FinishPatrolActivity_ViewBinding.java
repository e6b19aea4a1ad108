/*
 * Connects FinishPatrolActivity's annotated fields to views in its layout and sends clicks on the
 * mode row, the deadline row and the commit button to its onViewClicked. The constructor resolves
 * each required view, and each lookup fails if the id is missing. It keeps the three clickable
 * views so unbind can detach their listeners. unbind then clears every bound field and may be
 * called only once per instance.
 */
package com.bradevik.biz_patrol_report.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_patrol_report.R;

public class FinishPatrolActivity_ViewBinding implements Unbinder {
  private FinishPatrolActivity target;

  /**
   * Holds the mode row so unbind can remove its listener after the target's fields are cleared.
   */
  private View view7f0b005f;

  private View view7f0b0060;

  private View view7f0b003b;

  /**
   * Uses the activity window's decor view as the root, so the lookups search the whole content
   * hierarchy.
   */
  public FinishPatrolActivity_ViewBinding(FinishPatrolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishPatrolActivity_ViewBinding(final FinishPatrolActivity target, View source) {
    this.target = target;

    View view;
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cons_handle_mode, "field 'consHandle' and method 'onViewClicked'");
    target.consHandle = Utils.castView(view, R.id.cons_handle_mode, "field 'consHandle'", ConstraintLayout.class);
    view7f0b005f = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap on commit from
    // starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHandleMode = Utils.findRequiredViewAsType(source, R.id.tv_handle_mode_value, "field 'tvHandleMode'", TextView.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtComment'", EditText.class);
    target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time_value, "field 'tvHandleTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_handle_time, "field 'consHandleTime' and method 'onViewClicked'");
    target.consHandleTime = Utils.castView(view, R.id.cons_handle_time, "field 'consHandleTime'", ConstraintLayout.class);
    view7f0b0060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    view7f0b003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FinishPatrolActivity target = this.target;
    // A second call finds target already null and throws, so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAttach = null;
    target.consHandle = null;
    target.tvHandleMode = null;
    target.edtComment = null;
    target.tvHandleTime = null;
    target.consHandleTime = null;
    target.btnCommit = null;

    // Listeners are removed from the stored views because they capture the activity, and leaving
    // them attached would keep it reachable.
    view7f0b005f.setOnClickListener(null);
    view7f0b005f = null;
    view7f0b0060.setOnClickListener(null);
    view7f0b0060 = null;
    view7f0b003b.setOnClickListener(null);
    view7f0b003b = null;
  }
}
