/*
 * Connects SelectMultiDateDialog's annotated view fields and its onViewClicked handler to the
 * views of an inflated layout, and undoes that link on unbind. The constructor looks up each id in
 * the source view, assigns the dialog's fields, and gives the six clickable views listeners that
 * forward to onViewClicked. It keeps those six views so unbind can clear their listeners. unbind
 * nulls the dialog's fields and its own references, and may run only once.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.bradevik.csl.backeightrounds.R;

public class SelectMultiDateDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private SelectMultiDateDialog target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other five clickable
   * views below.
   */
  private View viewSingleMode;

  private View viewRangeMode;

  private View viewStart;

  private View viewEnd;

  private View viewCancel;

  private View viewSure;

  @UiThread
  public SelectMultiDateDialog_ViewBinding(final SelectMultiDateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description names the
    // field and method in the message. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_single_mode, "field 'tvSingleMode' and method 'onViewClicked'");
    target.tvSingleMode = Utils.castView(view, R.id.tv_single_mode, "field 'tvSingleMode'", TextView.class);
    viewSingleMode = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_range_mode, "field 'tvRangeMode' and method 'onViewClicked'");
    target.tvRangeMode = Utils.castView(view, R.id.tv_range_mode, "field 'tvRangeMode'", TextView.class);
    viewRangeMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and type-checked in one step.
    target.consSingle = Utils.findRequiredViewAsType(source, R.id.cons_single, "field 'consSingle'", ConstraintLayout.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.consRange = Utils.findRequiredViewAsType(source, R.id.cons_range, "field 'consRange'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wlvYear = Utils.findRequiredViewAsType(source, R.id.wlv_year, "field 'wlvYear'", WheelView.class);
    target.wlvMonth = Utils.findRequiredViewAsType(source, R.id.wlv_month, "field 'wlvMonth'", WheelView.class);
    target.wlvDay = Utils.findRequiredViewAsType(source, R.id.wlv_day, "field 'wlvDay'", WheelView.class);
    target.wlvHour = Utils.findRequiredViewAsType(source, R.id.wlv_hour, "field 'wlvHour'", WheelView.class);
    target.wlvMinute = Utils.findRequiredViewAsType(source, R.id.wlv_minute, "field 'wlvMinute'", WheelView.class);
    // tv_cancel and tv_sure have no field in the dialog, so only their listener and the local
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMultiDateDialog target = this.target;
    // A second unbind call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog no longer holds the views, and any later use of these fields in the
    // dialog finds null.
    target.tvSingleMode = null;
    target.tvRangeMode = null;
    target.consSingle = null;
    target.tvSingle = null;
    target.consRange = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.wlvYear = null;
    target.wlvMonth = null;
    target.wlvDay = null;
    target.wlvHour = null;
    target.wlvMinute = null;

    // Each listener is removed before its reference is dropped, so the released views stop calling
    // into the dialog.
    viewSingleMode.setOnClickListener(null);
    viewSingleMode = null;
    viewRangeMode.setOnClickListener(null);
    viewRangeMode = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
