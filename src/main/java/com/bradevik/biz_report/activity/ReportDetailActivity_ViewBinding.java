/*
 * Binds ReportDetailActivity's views into the activity's fields and wires its edit, refuse and
 * agree buttons to the one OnViewClicked handler. unbind undoes this. The constructor must run
 * after the activity's layout is set, because each lookup is required and fails if its id is
 * absent. unbind may run only once: it clears the activity fields and detaches the listeners kept
 * in the three view fields.
 */
package com.bradevik.biz_report.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null here means the bindings are already cleared and a second
   * unbind throws.
   */
  private ReportDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. The matching field on target is cleared
   * separately.
   */
  private View btnEditView;
  private View btnRefuseView;
  private View btnAgreeView;

  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rcvGroup = Utils.findRequiredViewAsType(source, R.id.rcv_group, "field 'rcvGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'OnViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    // The debouncing listener stops a rapid double tap from calling OnViewClicked twice. All three
    // buttons share that handler, so it must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'OnViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'OnViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGroup = null;
    target.btnEdit = null;
    target.tvRight = null;
    target.btnRefuse = null;
    target.btnAgree = null;

    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
