/*
 * Binds a review screen's views from a root view into fields of a ReviewInfoActivity and routes
 * clicks on four of them to its onViewClicked method, using ButterKnife's Unbinder contract. The
 * constructor runs all lookups and listener setup at once. unbind then nulls the activity fields
 * and detaches every listener, and it may be called only once.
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

public class ReviewInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ReviewInfoActivity target;

  /**
   * The four view fields keep the clickable views so that unbind can remove their listeners.
   */
  private View viewAllQualified;

  private View viewCanWork;

  private View viewCommit;

  private View viewCanNotWork;

  /**
   * Uses the window's decor view as the root, so every id below must be somewhere in the
   * activity's layout.
   */
  public ReviewInfoActivity_ViewBinding(ReviewInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewInfoActivity_ViewBinding(final ReviewInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rcvSituation = Utils.findRequiredViewAsType(source, R.id.rcv_situation, "field 'rcvSituation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_qualified, "field 'tvAllQualified' and method 'onViewClicked'");
    target.tvAllQualified = Utils.castView(view, R.id.tv_all_qualified, "field 'tvAllQualified'", TextView.class);
    viewAllQualified = view;
    // The debouncing listener drops a click that arrives before it has been re-enabled, which
    // guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same handler, so onViewClicked has to branch on the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_can_work, "field 'tvCanWork' and method 'onViewClicked'");
    target.tvCanWork = Utils.castView(view, R.id.tv_can_work, "field 'tvCanWork'", TextView.class);
    viewCanWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_can_not_work, "field 'tvCanNotWork' and method 'onViewClicked'");
    target.tvCanNotWork = Utils.castView(view, R.id.tv_can_not_work, "field 'tvCanNotWork'", TextView.class);
    viewCanNotWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.consBottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'consBottom'", ConstraintLayout.class);
    target.tvAttachLimit = Utils.findRequiredViewAsType(source, R.id.tv_attach_limit, "field 'tvAttachLimit'", TextView.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_situation_tip, "field 'tvTip'", TextView.class);
    // The commit button gets only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewInfoActivity target = this.target;
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSituation = null;
    target.tvAllQualified = null;
    target.rcvAttach = null;
    target.tvCanWork = null;
    target.tvCanNotWork = null;
    target.consBottom = null;
    target.tvAttachLimit = null;
    target.edtComment = null;
    target.tvTip = null;

    // Removing the listeners stops the anonymous listeners, which capture the target activity,
    // from keeping it reachable through the views.
    viewAllQualified.setOnClickListener(null);
    viewAllQualified = null;
    viewCanWork.setOnClickListener(null);
    viewCanWork = null;
    viewCanNotWork.setOnClickListener(null);
    viewCanNotWork = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
